/*
 * A Dagger factory that builds a new WishlistRepository on every get, taking an ApiRequests and a
 * Context from the injected providers at that moment.
 */
package app.di3;

import android.content.Context;

import app.api.ApiRequests;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<WishlistRepository> {
    private final Provider<ApiRequests> serviceProvider;
    private final Provider<Context> contextProvider;

    public ServiceFactory(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public WishlistRepository get() {
        return provideInstance(serviceProvider, contextProvider);
    }

    public static ServiceFactory create(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
        return new ServiceFactory(serviceProvider, contextProvider);
    }

    /**
     * Static, so generated code can build the repository without a factory instance; each call
     * asks both providers again, so sharing depends on their scopes.
     */
    public static WishlistRepository provideInstance(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
        return new WishlistRepository(serviceProvider.get(), contextProvider.get());
    }
}
