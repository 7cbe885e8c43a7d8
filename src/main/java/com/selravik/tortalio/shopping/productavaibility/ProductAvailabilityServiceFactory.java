/*
 * Builds CollectionPointsFetcher objects from an API request client and an Android Context, each
 * taken from its own provider. create() wraps the providers, and get() delegates to the static
 * provideInstance. Each call constructs a new fetcher, so nothing is cached here.
 */
package com.selravik.tortalio.shopping.productavaibility;

import android.content.Context;

import app.api.ApiRequests;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductAvailabilityServiceFactory implements Factory<CollectionPointsFetcher> {
    private final Provider<ApiRequests> apiProvider;
    private final Provider<Context> contextProvider;

    public ProductAvailabilityServiceFactory(Provider<ApiRequests> apiProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CollectionPointsFetcher get() {
        return provideInstance(apiProvider, contextProvider);
    }

    public static ProductAvailabilityServiceFactory create(Provider<ApiRequests> apiProvider,
                                                           Provider<Context> contextProvider) {
        return new ProductAvailabilityServiceFactory(apiProvider, contextProvider);
    }

    public static CollectionPointsFetcher provideInstance(Provider<ApiRequests> apiProvider,
                                            Provider<Context> contextProvider) {
        // Providers are resolved only here, so a failing binding shows up when a fetcher is
        // requested, not when the factory is created.
        return new CollectionPointsFetcher(apiProvider.get(), contextProvider.get());
    }
}
