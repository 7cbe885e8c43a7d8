/*
 * Dagger Factory that builds an AnalyticsTracker from an ApiRequests provider and a Context
 * provider. Both providers are queried each time get is called, not when the factory is
 * constructed. The static create method is an equivalent way to construct the factory, and
 * provideInstance does the actual building.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import app.api.ApiRequests;
import javax.inject.Provider;

public final class AnalyticsHelperFactory implements Factory<AnalyticsTracker> {
    private final Provider<ApiRequests> trackerProvider;

    private final Provider<Context> contextProvider;

    public AnalyticsHelperFactory(
            Provider<ApiRequests> trackerProvider, Provider<Context> contextProvider) {
        this.trackerProvider = trackerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return provideInstance(trackerProvider, contextProvider);
    }

    public static AnalyticsHelperFactory create(
            Provider<ApiRequests> trackerProvider, Provider<Context> contextProvider) {
        return new AnalyticsHelperFactory(trackerProvider, contextProvider);
    }

    /**
     * Every call creates a new AnalyticsTracker, because nothing is cached at this level.
     */
    public static AnalyticsTracker provideInstance(Provider<ApiRequests> trackerProvider, Provider<Context> contextProvider) {
        AnalyticsTracker result =
                new AnalyticsTracker(
                        trackerProvider.get(),
                        contextProvider.get());
        return result;
    }
}
