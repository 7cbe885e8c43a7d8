/*
 * Dagger factory that asks the module for its remote-config provider on each get. A null result
 * throws a NullPointerException from Preconditions.checkNotNull with the message shown.
 */
package perfmodule;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import async.AsyncProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's remote-config provider.
 */
public final class FirebaseRemoteConfigFactory implements Factory<AsyncProvider<RemoteConfigComponent>> {

    private final FirebasePerformanceModule module;

    private FirebaseRemoteConfigFactory(FirebasePerformanceModule module) {
        this.module = module;
    }

    @Override
    public AsyncProvider<RemoteConfigComponent> get() {
        // Yields the provider object given to the module's constructor, not a resolved
        // RemoteConfigComponent.
        return Preconditions.checkNotNull(module.providesRemoteConfigComponent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FirebaseRemoteConfigFactory create(FirebasePerformanceModule module) {
        return new FirebaseRemoteConfigFactory(module);
    }
}
