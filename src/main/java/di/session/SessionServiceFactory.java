/*
 * Dagger factory that builds a new ProductDetailsRepository on every get(). It resolves the
 * ApiRequests and Context providers at call time and caches nothing.
 */
package di.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.api.ApiRequests;

public final class SessionServiceFactory implements Factory<ProductDetailsRepository> {
  private final Provider<ApiRequests> serviceProvider;

  private final Provider<Context> contextProvider;

  public SessionServiceFactory(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductDetailsRepository get() {
    return provideInstance(serviceProvider, contextProvider);
  }

  public static SessionServiceFactory create(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
    return new SessionServiceFactory(serviceProvider, contextProvider);
  }

  /**
   * Static entry used without a factory instance; each call fetches fresh values from both
   * providers and constructs a new repository.
   */
  public static ProductDetailsRepository provideInstance(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
    return new ProductDetailsRepository(serviceProvider.get(), contextProvider.get());
  }
}
