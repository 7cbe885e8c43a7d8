/*
 * Supplies a HomeApi built by NetworkModule.provideRecommendationAPIService from a Retrofit. get()
 * forwards to provideInstance, which resolves the Retrofit provider on every call and passes it to
 * the proxy. The module's result is returned only if it is non-null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import api.HomeApi;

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
public final class RecommendationApiServiceFactory implements Factory<HomeApi> {
  private final NetworkModule module;

  // Source of the Retrofit, read on each provision rather than at construction.
  private final Provider<Retrofit> retrofitProvider;

  public RecommendationApiServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static HomeApi proxyProvideRecommendationAPIService(NetworkModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRecommendationAPIService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RecommendationApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // Returns a new factory on each call; the module and provider are held for its lifetime.
    return new RecommendationApiServiceFactory(module, retrofitProvider);
  }

  public static HomeApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved before the module is invoked.
    return proxyProvideRecommendationAPIService(module, retrofitProvider.get());
  }
}
