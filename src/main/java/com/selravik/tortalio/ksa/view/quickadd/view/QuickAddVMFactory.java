/*
 * Creates QuickAddVM objects from three providers, for an AnalyticsTracker, a TelemetryApi and a
 * ProductRepository. Its dependencies and structure match CommonQuickAddCaptureVMFactory: get
 * delegates to the static provideInstance, and create wraps the constructor.
 */
package com.selravik.tortalio.ksa.view.quickadd.view;

import dagger.internal.Factory;

import app.di2.AnalyticsTracker;
import javax.inject.Provider;
import app.provider.ProductRepository;
import app.tortalio.TelemetryApi;

public final class QuickAddVMFactory implements Factory<QuickAddVM> {
    private final Provider<AnalyticsTracker> firstProvider;
    private final Provider<TelemetryApi> secondProvider;
    private final Provider<ProductRepository> thirdProvider;

    public QuickAddVMFactory(Provider<AnalyticsTracker> firstProvider, Provider<TelemetryApi> secondProvider, Provider<ProductRepository> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static QuickAddVM provideInstance(Provider<AnalyticsTracker> firstProvider, Provider<TelemetryApi> secondProvider, Provider<ProductRepository> thirdProvider) {
        // Every call pulls values from all three providers in argument order and returns a new
        // QuickAddVM; the factory caches none of them.
        return new QuickAddVM(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    @Override
    public QuickAddVM get() {
        return provideInstance(this.firstProvider, this.secondProvider, this.thirdProvider);
    }

    public static QuickAddVMFactory create(Provider<AnalyticsTracker> firstProvider, Provider<TelemetryApi> secondProvider, Provider<ProductRepository> thirdProvider) {
        return new QuickAddVMFactory(firstProvider, secondProvider, thirdProvider);
    }
}
