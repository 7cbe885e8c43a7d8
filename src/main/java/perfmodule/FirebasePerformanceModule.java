/*
 * Dagger module for the performance monitor. The Firebase app, identity provider, remote-config
 * provider and feature-flags provider arrive through the constructor, and their provides methods
 * return them unchanged. The remote-config manager, config resolver and session manager are not
 * stored; each call fetches the library's getInstance singleton. Each of the seven provides
 * methods is called by exactly one perfmodule factory.
 */
package perfmodule;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import app.identity.IdentityProvider;
import async.AsyncProvider;
import dagger.Module;
import dagger.Provides;
import flags.FeatureFlags;

/**
 * The performance monitor's dependencies: the four it is built with, and the process-wide
 * remote-config manager, configuration resolver and session manager.
 */
@Module
public class FirebasePerformanceModule {

    private final FirebaseApp firebaseApp;
    private final IdentityProvider identityProvider;
    private final AsyncProvider<RemoteConfigComponent> remoteConfigProvider;
    private final AsyncProvider<FeatureFlags> featureFlagsProvider;

    /**
     * Nulls are accepted here. They surface only when the matching factory's get reaches its
     * not-null check.
     */
    public FirebasePerformanceModule(FirebaseApp firebaseApp, IdentityProvider identityProvider,
            AsyncProvider<RemoteConfigComponent> remoteConfigProvider, AsyncProvider<FeatureFlags> featureFlagsProvider) {
        this.firebaseApp = firebaseApp;
        this.identityProvider = identityProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Provides
    FirebaseApp providesFirebaseApp() {
        return firebaseApp;
    }

    @Provides
    IdentityProvider providesIdentityProvider() {
        return identityProvider;
    }

    @Provides
    AsyncProvider<RemoteConfigComponent> providesRemoteConfigComponent() {
        return remoteConfigProvider;
    }

    @Provides
    AsyncProvider<FeatureFlags> providesFeatureFlags() {
        return featureFlagsProvider;
    }

    /**
     * Resolved from the library singleton at each call instead of being held by the module, so
     * every consumer shares one manager.
     */
    @Provides
    RemoteConfigManager providesRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    @Provides
    ConfigResolver providesConfigResolver() {
        return ConfigResolver.getInstance();
    }

    @Provides
    SessionManager providesSessionManager() {
        return SessionManager.getInstance();
    }
}
