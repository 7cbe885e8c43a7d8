/*
 * Creates ProductAvailabilityVM view models from the Application and a ProductAvailabilityRepo,
 * each read from a provider at creation time. create() wraps the providers into a factory, and
 * get() delegates to the static provideInstance. Every call yields a new view model.
 */
package com.selravik.tortalio.shopping.productavaibility;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductAvailabilityVM_Factory implements Factory<ProductAvailabilityVM> {
    private final Provider<Application> appProvider;
    private final Provider<ProductAvailabilityRepo> repoProvider;

    public ProductAvailabilityVM_Factory(Provider<Application> appProvider,
                                         Provider<ProductAvailabilityRepo> repoProvider) {
        this.appProvider = appProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public ProductAvailabilityVM get() {
        return provideInstance(appProvider, repoProvider);
    }

    public static ProductAvailabilityVM_Factory create(Provider<Application> appProvider,
                                                       Provider<ProductAvailabilityRepo> repoProvider) {
        return new ProductAvailabilityVM_Factory(appProvider, repoProvider);
    }

    /**
     * The static form lets a caller build a view model straight from providers without holding a
     * factory instance.
     */
    public static ProductAvailabilityVM provideInstance(Provider<Application> appProvider,
                                                        Provider<ProductAvailabilityRepo> repoProvider) {
        return new ProductAvailabilityVM(appProvider.get(), repoProvider.get());
    }
}
