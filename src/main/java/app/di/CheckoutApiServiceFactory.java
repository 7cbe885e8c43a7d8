/*
 * Supplies the CheckoutApi by resolving a Retrofit from its provider and passing it to
 * NetworkModule.provideCheckoutApiService. The chain get → provideInstance →
 * proxyProvideCheckoutApiService resolves the Retrofit on every call. The API is therefore built
 * from whatever Retrofit the provider yields at that moment.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import api.CheckoutApi;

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
public final class CheckoutApiServiceFactory implements Factory<CheckoutApi> {
  private final NetworkModule module;

  // Resolved lazily in provideInstance, not at construction, so creating the factory does not
  // create a Retrofit.
  private final Provider<Retrofit> retrofitProvider;

  public CheckoutApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckoutApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CheckoutApi proxyProvideCheckoutApiService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCheckoutApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CheckoutApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutApiServiceFactory(module, retrofitProvider);
  }

  public static CheckoutApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is read before the module call. A failure there stops provision before
    // the module is touched.
    return proxyProvideCheckoutApiService(module, retrofitProvider.get());
  }
}
