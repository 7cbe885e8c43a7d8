/*
 * Supplies a String from NetworkModule.providePreferenceName$BaseAppModule_release, going get →
 * provideInstance → proxy with only the module as input. Like CheckoutApiEndPointFactory it
 * implements Factory<String>, so the two are told apart by which factory is wired in, not by type.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "CastToConcreteClass",
        "DuplicateStringLiteralInspection",
        "InstanceVariableNamingConvention",
        "InstanceVariableMayNotBeInitialized",
        "InstanceVariableUsedBeforeInitialized",
        "LocalVariableNamingConvention",
        "MethodParameterNamingConvention",
        "ParameterNameDiffersFromOverriddenParameter",
        "UtilityClass",
        "WeakerAccess"
})
public final class PreferenceNameFactory implements Factory<String> {
  private final NetworkModule module;

  public PreferenceNameFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String proxyProvidePreferenceName$BaseAppModule_release(NetworkModule instance) {
    // A null name throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePreferenceName$BaseAppModule_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferenceNameFactory create(NetworkModule module) {
    // Returns a new factory on each call, bound to the given module.
    return new PreferenceNameFactory(module);
  }

  public static String provideInstance(NetworkModule module) {
    return proxyProvidePreferenceName$BaseAppModule_release(module);
  }
}
