package com.selravik.tortalio.shopping.productavaibility.clickncollect;

import android.app.Application;

import com.selravik.tortalio.shopping.productavaibility.CollectionPointsFetcher;

import dagger.internal.Factory;

/**
 * Takes the same CollectionPointsFetcher type that ProductAvailabilityServiceFactory builds. Each
 * get() yields a new ClickNCollectVM.
 */
public final class ClickNCollectVM_Factory implements Factory<ClickNCollectVM> {
    private final sl.a_2<CollectionPointsFetcher> fetcherProvider;
    private final sl.a_2<Application> applicationProvider;

    public ClickNCollectVM_Factory(sl.a_2<CollectionPointsFetcher> fetcherProvider,
                                   sl.a_2<Application> applicationProvider) {
        this.fetcherProvider = fetcherProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ClickNCollectVM get() {
        return provideInstance(fetcherProvider, applicationProvider);
    }

    public static ClickNCollectVM_Factory create(sl.a_2<CollectionPointsFetcher> fetcherProvider,
                                                 sl.a_2<Application> applicationProvider) {
        return new ClickNCollectVM_Factory(fetcherProvider, applicationProvider);
    }

    /**
     * Arguments go fetcher first, then application, the reverse of ProductAvailabilityVM. Keep
     * this matching the ClickNCollectVM constructor.
     */
    public static ClickNCollectVM provideInstance(sl.a_2<CollectionPointsFetcher> fetcherProvider,
                                                  sl.a_2<Application> applicationProvider) {
        return new ClickNCollectVM(fetcherProvider.get(), applicationProvider.get());
    }
}
