/*
 * Supplies a CacheControlInterceptor built by NetworkModule.provideCacheInterceptor from a
 * Context. Each get() runs provideInstance, which resolves the Context provider and hands the
 * value to proxyProvideCacheInterceptor. Nothing is cached, so every call reaches the module
 * again.
 */
package app.di;

import android.content.Context;

import app.api.CacheControlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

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
public final class CacheInterceptorFactory implements Factory<CacheControlInterceptor> {
  // Module instance that every provision is routed through.
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public CacheInterceptorFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheControlInterceptor get() {
    return provideInstance(module, contextProvider);
  }

  public static CacheControlInterceptor proxyProvideCacheInterceptor(NetworkModule instance,
      Context context) {
    // A null from the module throws NullPointerException with this message, so consumers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideCacheInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new CacheInterceptorFactory(module, contextProvider);
  }

  public static CacheControlInterceptor provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved here, when the interceptor is requested, not when create() builds
    // the factory.
    return proxyProvideCacheInterceptor(module, contextProvider.get());
  }
}
