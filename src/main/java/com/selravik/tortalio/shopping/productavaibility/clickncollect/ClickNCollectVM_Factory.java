/*
 * Produces ClickNCollectVM view models from a CollectionPointsFetcher and the Application. The
 * factory object only holds the two providers. get() and the static provideInstance resolve them
 * on every call and construct a new view model, so nothing is kept between calls.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect;

import android.app.Application;

import com.selravik.tortalio.shopping.productavaibility.CollectionPointsFetcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClickNCollectVM_Factory implements Factory<ClickNCollectVM> {
    /**
     * The fetcher comes first here and in the view model constructor. This is the reverse of the
     * application-first order in ProductAvailabilityVM_Factory.
     */
    private final Provider<CollectionPointsFetcher> fetcherProvider;
    private final Provider<Application> applicationProvider;

    public ClickNCollectVM_Factory(Provider<CollectionPointsFetcher> fetcherProvider,
                                   Provider<Application> applicationProvider) {
        this.fetcherProvider = fetcherProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ClickNCollectVM get() {
        return provideInstance(fetcherProvider, applicationProvider);
    }

    public static ClickNCollectVM_Factory create(Provider<CollectionPointsFetcher> fetcherProvider,
                                                 Provider<Application> applicationProvider) {
        return new ClickNCollectVM_Factory(fetcherProvider, applicationProvider);
    }

    public static ClickNCollectVM provideInstance(Provider<CollectionPointsFetcher> fetcherProvider,
                                                  Provider<Application> applicationProvider) {
        return new ClickNCollectVM(fetcherProvider.get(), applicationProvider.get());
    }
}
