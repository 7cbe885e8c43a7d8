/*
 * Supplies the OkHttpClient that NetworkModule.provideOkHttpClient builds from a cache
 * interceptor, a header interceptor, a Context and a PreferenceStore. get() forwards to
 * provideInstance, which resolves all four providers in that order. It passes the values through
 * proxyProvideOkHttpClient, where a null client is rejected. Nothing is cached here, so each get()
 * invokes every provider again, including the interceptor providers with their own upstream
 * dependencies.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import app.api.CacheControlInterceptor;
import app.api.HeaderInterceptor;
import app.prefs.PreferenceStore;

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
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  // Source of the CacheControlInterceptor; CacheInterceptorFactory in this package yields that
  // type from a Context.
  private final Provider<CacheControlInterceptor> cacheInterceptorProvider;

  // Source of the HeaderInterceptor; HeaderInterceptorFactory in this package yields that type
  // from headers and preferences.
  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  // Context passed straight to the module alongside the interceptors.
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferencesHelperProvider;

  public OkHttpClientFactory(NetworkModule module,
      Provider<CacheControlInterceptor> cacheInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider, Provider<Context> contextProvider,
      Provider<PreferenceStore> preferencesHelperProvider) {
    this.module = module;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, cacheInterceptorProvider, headerInterceptorProvider, contextProvider, preferencesHelperProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
      CacheControlInterceptor cacheInterceptor, HeaderInterceptor headerInterceptor,
      Context context, PreferenceStore preferencesHelper) {
    // A null from the module throws NullPointerException with this message rather than injecting
    // null into dependants.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(cacheInterceptor, headerInterceptor, context, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<CacheControlInterceptor> cacheInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider, Provider<Context> contextProvider,
      Provider<PreferenceStore> preferencesHelperProvider) {
    return new OkHttpClientFactory(module, cacheInterceptorProvider, headerInterceptorProvider, contextProvider, preferencesHelperProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<CacheControlInterceptor> cacheInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider, Provider<Context> contextProvider,
      Provider<PreferenceStore> preferencesHelperProvider) {
    // Providers are resolved left to right: cache interceptor, header interceptor, Context,
    // preferences. A failure in an earlier provider stops the later ones from being read.
    return proxyProvideOkHttpClient(module, cacheInterceptorProvider.get(), headerInterceptorProvider.get(), contextProvider.get(), preferencesHelperProvider.get());
  }
}
