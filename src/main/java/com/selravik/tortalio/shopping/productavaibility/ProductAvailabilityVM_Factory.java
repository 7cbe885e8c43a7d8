package com.selravik.tortalio.shopping.productavaibility;

import android.app.Application;

import dagger.internal.Factory;

/**
 * Each get() builds a new ProductAvailabilityVM, and nothing here keeps one. Any reuse has to come
 * from the caller.
 */
public final class ProductAvailabilityVM_Factory implements Factory<ProductAvailabilityVM> {
    private final sl.a_2<Application> appProvider;
    private final sl.a_2<ProductAvailabilityRepo> repoProvider;

    public ProductAvailabilityVM_Factory(sl.a_2<Application> appProvider,
                                         sl.a_2<ProductAvailabilityRepo> repoProvider) {
        this.appProvider = appProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public ProductAvailabilityVM get() {
        return provideInstance(appProvider, repoProvider);
    }

    public static ProductAvailabilityVM_Factory create(sl.a_2<Application> appProvider,
                                                       sl.a_2<ProductAvailabilityRepo> repoProvider) {
        return new ProductAvailabilityVM_Factory(appProvider, repoProvider);
    }

    /**
     * Arguments go application first, then repo. Keep this in step with the ProductAvailabilityVM
     * constructor.
     */
    public static ProductAvailabilityVM provideInstance(sl.a_2<Application> appProvider,
                                                        sl.a_2<ProductAvailabilityRepo> repoProvider) {
        return new ProductAvailabilityVM(appProvider.get(), repoProvider.get());
    }
}
