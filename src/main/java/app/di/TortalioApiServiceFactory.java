/*
 * Each get() goes through provideInstance, which reads the Retrofit provider again and passes the
 * value to proxyProvideTortalioAPIService. The factory keeps no built instance between calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import api.ShoppingApi;

import javax.inject.Provider;

/**
 * Supplies the ShoppingApi that NetworkModule builds through provideTortalioAPIService from the
 * injected Retrofit.
 */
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
public final class TortalioApiServiceFactory implements Factory<ShoppingApi> {
  // Held for the factory's lifetime and used on every provision.
  private final NetworkModule module;

  // Read lazily, so creating the factory does not create a Retrofit.
  private final Provider<Retrofit> retrofitProvider;

  public TortalioApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShoppingApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ShoppingApi proxyProvideTortalioAPIService(NetworkModule instance,
      Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of returning it.
    return Preconditions.checkNotNull(instance.provideTortalioAPIService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TortalioApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // Each call yields a new factory; unlike GsonFactory, there is no shared instance.
    return new TortalioApiServiceFactory(module, retrofitProvider);
  }

  public static ShoppingApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideTortalioAPIService(module, retrofitProvider.get());
  }
}
