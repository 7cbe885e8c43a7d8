/*
 * Supplies a HashMap of checkout headers from
 * NetworkModule.provideCheckoutApiHeaders$BaseAppModule_release. Each get() passes through
 * provideInstance to the proxy, which calls the module again every time. Whether the same map
 * comes back each time is up to the module.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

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
public final class CheckoutApiHeadersFactory implements Factory<HashMap<String, String>> {
  // Module that is queried on each provision.
  private final NetworkModule module;

  public CheckoutApiHeadersFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, String> get() {
    return provideInstance(module);
  }

  public static HashMap<String, String> proxyProvideCheckoutApiHeaders$BaseAppModule_release(
      NetworkModule instance) {
    // A null from the module becomes a NullPointerException carrying this message. An empty map
    // passes through unchanged.
    return Preconditions.checkNotNull(instance.provideCheckoutApiHeaders$BaseAppModule_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CheckoutApiHeadersFactory create(NetworkModule module) {
    return new CheckoutApiHeadersFactory(module);
  }

  // Static entry point usable without a factory instance; get() forwards here.
  public static HashMap<String, String> provideInstance(NetworkModule module) {
    return proxyProvideCheckoutApiHeaders$BaseAppModule_release(module);
  }
}
