/*
 * Supplies the Retrofit that NetworkModule.provideRestAdapter builds from an OkHttpClient and a
 * base URL string. provideInstance resolves the client provider and then the URL provider. The
 * proxy hands both to the module and rejects a null result. This Retrofit is the input type of the
 * three API service factories in this package.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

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
public final class RestAdapterFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  // Base URL as a plain Provider<String>. CheckoutApiEndPointFactory and PreferenceNameFactory
  // both produce String, so which one is bound here is set by the wiring, not by the type.
  private final Provider<String> baseUrlProvider;

  public RestAdapterFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider, baseUrlProvider);
  }

  public static Retrofit proxyProvideRestAdapter(NetworkModule instance, OkHttpClient client,
      String baseUrl) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRestAdapter(client, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestAdapterFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new RestAdapterFactory(module, clientProvider, baseUrlProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    // The client is resolved before the URL, so a failing client provider stops provision before
    // the URL is read.
    return proxyProvideRestAdapter(module, clientProvider.get(), baseUrlProvider.get());
  }
}
