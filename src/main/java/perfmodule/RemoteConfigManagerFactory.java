/*
 * Dagger factory that asks the module for its RemoteConfigManager on each get. A null result is
 * rejected with a NullPointerException from Preconditions.checkNotNull.
 */
package perfmodule;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's remote-config manager.
 */
public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {

    private final FirebasePerformanceModule module;

    private RemoteConfigManagerFactory(FirebasePerformanceModule module) {
        this.module = module;
    }

    @Override
    public RemoteConfigManager get() {
        // The module returns RemoteConfigManager.getInstance(), so every get yields the same
        // process-wide manager.
        return Preconditions.checkNotNull(module.providesRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RemoteConfigManagerFactory create(FirebasePerformanceModule module) {
        return new RemoteConfigManagerFactory(module);
    }
}
