/*
 * Dagger factory for FirebasePerformance. create only stores the seven providers and resolves none
 * of them. Each get calls every provider once and caches nothing. The providers are asked in the
 * order of the monitor's constructor parameters, so a provider that builds something new returns a
 * different object on each get. A provider that returns a singleton, such as the module's session
 * manager, gives every monitor the same object. If the perfmodule factories are the providers, a
 * null from the module throws inside get before any monitor is constructed.
 */
package perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import javax.inject.Provider;

import app.identity.IdentityProvider;
import async.AsyncProvider;
import dagger.internal.Factory;
import flags.FeatureFlags;

/**
 * Builds a new FirebasePerformance on each get from the current value of each provider.
 */
public final class FirebasePerformanceFactory implements Factory<FirebasePerformance> {

    private final Provider<FirebaseApp> firebaseApp;
    private final Provider<AsyncProvider<RemoteConfigComponent>> remoteConfigProvider;
    private final Provider<IdentityProvider> identityProvider;
    private final Provider<AsyncProvider<FeatureFlags>> featureFlagsProvider;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<ConfigResolver> configResolver;
    private final Provider<SessionManager> sessionManager;

    /**
     * Private, so instances come only from create.
     */
    private FirebasePerformanceFactory(Provider<FirebaseApp> firebaseApp,
            Provider<AsyncProvider<RemoteConfigComponent>> remoteConfigProvider,
            Provider<IdentityProvider> identityProvider, Provider<AsyncProvider<FeatureFlags>> featureFlagsProvider,
            Provider<RemoteConfigManager> remoteConfigManager, Provider<ConfigResolver> configResolver,
            Provider<SessionManager> sessionManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigProvider = remoteConfigProvider;
        this.identityProvider = identityProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }

    @Override
    public FirebasePerformance get() {
        // The argument order follows FirebasePerformance's constructor: remote config comes before
        // identity, which is the reverse of the module constructor's order. Each position has its
        // own generic type, so a swap fails to compile.
        return new FirebasePerformance(firebaseApp.get(), remoteConfigProvider.get(), identityProvider.get(),
                featureFlagsProvider.get(), remoteConfigManager.get(), configResolver.get(), sessionManager.get());
    }

    /**
     * Calls none of the providers; nothing is resolved until the first get.
     */
    public static FirebasePerformanceFactory create(Provider<FirebaseApp> firebaseApp,
            Provider<AsyncProvider<RemoteConfigComponent>> remoteConfigProvider,
            Provider<IdentityProvider> identityProvider, Provider<AsyncProvider<FeatureFlags>> featureFlagsProvider,
            Provider<RemoteConfigManager> remoteConfigManager, Provider<ConfigResolver> configResolver,
            Provider<SessionManager> sessionManager) {
        return new FirebasePerformanceFactory(firebaseApp, remoteConfigProvider, identityProvider,
                featureFlagsProvider, remoteConfigManager, configResolver, sessionManager);
    }
}
