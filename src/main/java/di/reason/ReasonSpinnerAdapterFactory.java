/*
 * get resolves both providers on every call and passes the results to the static provideInstance,
 * which constructs the repository. The static create and provideInstance can be called without an
 * existing factory.
 */
package di.reason;

import android.content.Context;

import dagger.internal.Factory;

import app.api.ApiRequests;
import javax.inject.Provider;

/**
 * Dagger factory that builds a VeldeNixRepository from an ApiRequests and a Context. Nothing
 * is cached, so each get returns a new repository.
 */
public final class ReasonSpinnerAdapterFactory implements Factory<VeldeNixRepository> {
    private final Provider<ApiRequests> serviceProvider;

    private final Provider<Context> contextProvider;

    public ReasonSpinnerAdapterFactory(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public VeldeNixRepository get() {
        return provideInstance(serviceProvider, contextProvider);
    }

    /**
     * Only stores the two providers; nothing is resolved until get is called.
     */
    public static ReasonSpinnerAdapterFactory create(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
        return new ReasonSpinnerAdapterFactory(serviceProvider, contextProvider);
    }

    /**
     * Calls get once on each provider for every repository it builds, so the instance scoping of
     * those providers decides whether the service and context are shared.
     */
    public static VeldeNixRepository provideInstance(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
        return new VeldeNixRepository(serviceProvider.get(), contextProvider.get());
    }

}
