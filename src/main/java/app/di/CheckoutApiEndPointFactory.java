/*
 * Supplies the checkout endpoint string by calling
 * NetworkModule.provideCheckoutApiEndPoint$BaseAppModule_release on the held module. get(),
 * provideInstance and the proxy method form one chain that takes no input besides the module and
 * caches nothing.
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
public final class CheckoutApiEndPointFactory implements Factory<String> {
  // Sole dependency, fixed at construction.
  private final NetworkModule module;

  public CheckoutApiEndPointFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String proxyProvideCheckoutApiEndPoint$BaseAppModule_release(
      NetworkModule instance) {
    // A null endpoint throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideCheckoutApiEndPoint$BaseAppModule_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Returns a new factory on each call, bound to the given module.
  public static CheckoutApiEndPointFactory create(NetworkModule module) {
    return new CheckoutApiEndPointFactory(module);
  }

  public static String provideInstance(NetworkModule module) {
    return proxyProvideCheckoutApiEndPoint$BaseAppModule_release(module);
  }
}
