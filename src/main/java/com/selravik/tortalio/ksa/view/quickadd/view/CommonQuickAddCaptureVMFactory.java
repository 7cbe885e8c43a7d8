/*
 * Constructs CommonQuickAddCaptureVM from an AnalyticsTracker, a TelemetryApi and a
 * ProductRepository, each supplied through a provider. The instance keeps the three providers, get
 * forwards them to the static provideInstance, and create is a static shorthand for the
 * constructor.
 */
package com.selravik.tortalio.ksa.view.quickadd.view;

import dagger.internal.Factory;

import app.di2.AnalyticsTracker;
import javax.inject.Provider;
import app.provider.ProductRepository;
import app.tortalio.TelemetryApi;

public final class CommonQuickAddCaptureVMFactory implements Factory<CommonQuickAddCaptureVM> {
    private final Provider<AnalyticsTracker> firstProvider;
    private final Provider<TelemetryApi> secondProvider;
    private final Provider<ProductRepository> thirdProvider;

    public CommonQuickAddCaptureVMFactory(Provider<AnalyticsTracker> firstProvider, Provider<TelemetryApi> secondProvider, Provider<ProductRepository> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static CommonQuickAddCaptureVM provideInstance(Provider<AnalyticsTracker> firstProvider, Provider<TelemetryApi> secondProvider, Provider<ProductRepository> thirdProvider) {
        // Java evaluates these arguments left to right, so the tracker, telemetry and product
        // providers are called in that order, once each per view model. An exception from one
        // stops the later providers from being asked.
        return new CommonQuickAddCaptureVM(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    @Override
    public CommonQuickAddCaptureVM get() {
        return provideInstance(this.firstProvider, this.secondProvider, this.thirdProvider);
    }

    public static CommonQuickAddCaptureVMFactory create(Provider<AnalyticsTracker> firstProvider, Provider<TelemetryApi> secondProvider, Provider<ProductRepository> thirdProvider) {
        return new CommonQuickAddCaptureVMFactory(firstProvider, secondProvider, thirdProvider);
    }
}
