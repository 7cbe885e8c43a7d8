/*
 * Dagger factory that asks the module for its IdentityProvider on each get. A null throws a
 * NullPointerException from Preconditions.checkNotNull.
 */
package perfmodule;

import app.identity.IdentityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's installation id provider.
 */
public final class IdentityProviderFactory implements Factory<IdentityProvider> {

    private final FirebasePerformanceModule module;

    private IdentityProviderFactory(FirebasePerformanceModule module) {
        this.module = module;
    }

    @Override
    public IdentityProvider get() {
        // Returns the same identity provider instance that the module was constructed with, on
        // every call.
        return Preconditions.checkNotNull(module.providesIdentityProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IdentityProviderFactory create(FirebasePerformanceModule module) {
        return new IdentityProviderFactory(module);
    }
}
