/*
 * Dagger factory that asks the module for its ConfigResolver on each get. A null result is
 * rejected by Preconditions.checkNotNull with a NullPointerException that carries the message
 * shown.
 */
package perfmodule;

import com.google.firebase.perf.config.ConfigResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's configuration resolver.
 */
public final class ConfigResolverFactory implements Factory<ConfigResolver> {

    private final FirebasePerformanceModule module;

    private ConfigResolverFactory(FirebasePerformanceModule module) {
        this.module = module;
    }

    @Override
    public ConfigResolver get() {
        // The module returns ConfigResolver.getInstance(), so each get yields the same
        // process-wide resolver.
        return Preconditions.checkNotNull(module.providesConfigResolver(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ConfigResolverFactory create(FirebasePerformanceModule module) {
        return new ConfigResolverFactory(module);
    }
}
