/*
 * Supplies a PreferenceStore by resolving a SharedPrefsStore and passing it to
 * NetworkModule.providePreferencesHelper$BaseAppModule_release. Each get() runs provideInstance,
 * which reads the SharedPrefsStore provider and hands the value to the proxy, where a null result
 * is rejected. Nothing is cached here. The PreferenceStore it yields is the type that
 * HeaderInterceptorFactory and OkHttpClientFactory consume.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.prefs.PreferenceStore;
import app.prefs.SharedPrefsStore;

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
public final class PreferencesHelperFactory implements Factory<PreferenceStore> {
  private final NetworkModule module;

  // Source of the concrete SharedPrefsStore; the module decides how it becomes a PreferenceStore.
  private final Provider<SharedPrefsStore> preferencesProvider;

  public PreferencesHelperFactory(
      NetworkModule module,
      Provider<SharedPrefsStore> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideInstance(module, preferencesProvider);
  }

  public static PreferenceStore proxyProvidePreferencesHelper$BaseAppModule_release(
      NetworkModule instance, SharedPrefsStore preferences) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePreferencesHelper$BaseAppModule_release(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesHelperFactory create(NetworkModule module,
      Provider<SharedPrefsStore> preferencesProvider) {
    return new PreferencesHelperFactory(module, preferencesProvider);
  }

  public static PreferenceStore provideInstance(NetworkModule module,
      Provider<SharedPrefsStore> preferencesProvider) {
    // The SharedPrefsStore is fetched only now, when a PreferenceStore is requested.
    return proxyProvidePreferencesHelper$BaseAppModule_release(module, preferencesProvider.get());
  }
}
