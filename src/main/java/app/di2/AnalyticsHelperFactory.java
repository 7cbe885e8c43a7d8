package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import app.api.ApiRequests;
import sl.a_2;

/**
 * Builds a new AnalyticsTracker on every get(); nothing is cached.
 */
public final class AnalyticsHelperFactory implements Factory<AnalyticsTracker> {
    private final a_2<ApiRequests> trackerProvider;

    private final a_2<Context> contextProvider;

    public AnalyticsHelperFactory(
            a_2<ApiRequests> trackerProvider, a_2<Context> contextProvider) {
        this.trackerProvider = trackerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return provideInstance(trackerProvider, contextProvider);
    }

    public static AnalyticsHelperFactory create(
            a_2<ApiRequests> trackerProvider, a_2<Context> contextProvider) {
        return new AnalyticsHelperFactory(trackerProvider, contextProvider);
    }

    /**
     * Both providers are resolved on each call, in constructor order.
     */
    public static AnalyticsTracker provideInstance(a_2<ApiRequests> trackerProvider, a_2<Context> contextProvider) {
        AnalyticsTracker result =
                new AnalyticsTracker(
                        trackerProvider.get(),
                        contextProvider.get());
        return result;
    }
}
