/*
 * Dagger factory that asks the module for its feature-flags provider on each get. A null result
 * throws a NullPointerException from Preconditions.checkNotNull.
 */
package perfmodule;

import async.AsyncProvider;
import flags.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's feature-flags provider.
 */
public final class FeatureFlagsFactory implements Factory<AsyncProvider<FeatureFlags>> {

    private final FirebasePerformanceModule module;

    private FeatureFlagsFactory(FirebasePerformanceModule module) {
        this.module = module;
    }

    @Override
    public AsyncProvider<FeatureFlags> get() {
        // Returns the exact provider object passed to the module's constructor, unchanged, on
        // every call.
        return Preconditions.checkNotNull(module.providesFeatureFlags(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FeatureFlagsFactory create(FirebasePerformanceModule module) {
        return new FeatureFlagsFactory(module);
    }
}
