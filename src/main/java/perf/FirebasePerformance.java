/*
 * Holds a performance monitor's seven dependencies in final fields that the constructor sets once.
 * Only the Firebase app, the identity provider and the session manager can be read back through
 * getters.
 */
package perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import app.identity.IdentityProvider;
import async.AsyncProvider;
import flags.FeatureFlags;

/**
 * The performance monitor of one Firebase app, built by FirebasePerformanceComponent from the
 * seven dependencies it is given; it keeps them for the monitor's lifetime.
 */
public class FirebasePerformance {

    private final FirebaseApp firebaseApp;
    /**
     * Kept as the provider wrapper, not as a resolved remote-config component.
     */
    private final AsyncProvider<RemoteConfigComponent> remoteConfigProvider;
    private final IdentityProvider identityProvider;
    private final AsyncProvider<FeatureFlags> featureFlagsProvider;
    private final RemoteConfigManager remoteConfigManager;
    /**
     * When FirebasePerformanceModule supplies it, this is the library's process-wide
     * ConfigResolver.getInstance(), the same object for every monitor.
     */
    private final ConfigResolver configResolver;
    /**
     * When supplied by the module, this is the process-wide SessionManager.getInstance(), so every
     * monitor built this way shares it.
     */
    private final SessionManager sessionManager;

    /**
     * Stores each argument as given, with no null check. When the providers are the perfmodule
     * factories, their not-null checks throw before a null can reach this constructor.
     */
    public FirebasePerformance(FirebaseApp firebaseApp, AsyncProvider<RemoteConfigComponent> remoteConfigProvider,
            IdentityProvider identityProvider, AsyncProvider<FeatureFlags> featureFlagsProvider,
            RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigProvider = remoteConfigProvider;
        this.identityProvider = identityProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }

    public FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    public IdentityProvider getIdentityProvider() {
        return identityProvider;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
