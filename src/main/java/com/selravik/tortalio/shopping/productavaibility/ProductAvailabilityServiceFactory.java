package com.selravik.tortalio.shopping.productavaibility;

import android.content.Context;

import app.api.ApiRequests;

import dagger.internal.Factory;

/**
 * Builds a CollectionPointsFetcher despite the class name. Each get() creates a new fetcher, and
 * nothing here caches it.
 */
public final class ProductAvailabilityServiceFactory implements Factory<CollectionPointsFetcher> {
    private final sl.a_2<ApiRequests> apiProvider;
    private final sl.a_2<Context> contextProvider;

    public ProductAvailabilityServiceFactory(sl.a_2<ApiRequests> apiProvider, sl.a_2<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CollectionPointsFetcher get() {
        return provideInstance(apiProvider, contextProvider);
    }

    public static ProductAvailabilityServiceFactory create(sl.a_2<ApiRequests> apiProvider,
                                                           sl.a_2<Context> contextProvider) {
        return new ProductAvailabilityServiceFactory(apiProvider, contextProvider);
    }

    /**
     * Both providers are read at call time, so every fetcher gets whatever ApiRequests and Context
     * they yield then.
     */
    public static CollectionPointsFetcher provideInstance(sl.a_2<ApiRequests> apiProvider,
                                            sl.a_2<Context> contextProvider) {
        return new CollectionPointsFetcher(apiProvider.get(), contextProvider.get());
    }
}
