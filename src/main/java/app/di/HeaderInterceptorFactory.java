/*
 * Supplies a HeaderInterceptor built by NetworkModule.provideHeaderInterceptor from a header map
 * and a PreferenceStore. On each get(), provideInstance resolves both providers, headers first and
 * then preferences. The proxy passes the values to the module and rejects a null result. Nothing
 * is cached, so every provision reads both providers again.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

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
public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final NetworkModule module;

  // Header map handed to the interceptor; it is resolved on each provision, not at construction.
  private final Provider<HashMap<String, String>> headersProvider;

  // Preference store handed to the interceptor alongside the headers.
  private final Provider<PreferenceStore> preferencesHelperProvider;

  public HeaderInterceptorFactory(NetworkModule module,
      Provider<HashMap<String, String>> headersProvider,
      Provider<PreferenceStore> preferencesHelperProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return provideInstance(module, headersProvider, preferencesHelperProvider);
  }

  public static HeaderInterceptor proxyProvideHeaderInterceptor(NetworkModule instance,
      HashMap<String, String> headers, PreferenceStore preferencesHelper) {
    // A null interceptor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHeaderInterceptor(headers, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HeaderInterceptorFactory create(NetworkModule module,
      Provider<HashMap<String, String>> headersProvider,
      Provider<PreferenceStore> preferencesHelperProvider) {
    return new HeaderInterceptorFactory(module, headersProvider, preferencesHelperProvider);
  }

  public static HeaderInterceptor provideInstance(NetworkModule module,
      Provider<HashMap<String, String>> headersProvider,
      Provider<PreferenceStore> preferencesHelperProvider) {
    // Arguments are evaluated left to right, so a failing header provider stops provision before
    // preferences are read.
    return proxyProvideHeaderInterceptor(module, headersProvider.get(), preferencesHelperProvider.get());
  }
}
