/*
 * Dagger factory that builds a new HomeScreenRepository on every get(). It pulls the ApiRequests
 * and Context from their providers at that moment and keeps no instance itself.
 */
package di.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.api.ApiRequests;

public final class ApiServiceFactory implements Factory<HomeScreenRepository> {
  private final Provider<ApiRequests> serviceProvider;

  private final Provider<Context> contextProvider;

  public ApiServiceFactory(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeScreenRepository get() {
    return provideInstance(serviceProvider, contextProvider);
  }

  public static ApiServiceFactory create(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
    return new ApiServiceFactory(serviceProvider, contextProvider);
  }

  /**
   * Static so generated components can build the repository without holding a factory; each call
   * resolves both providers again.
   */
  public static HomeScreenRepository provideInstance(Provider<ApiRequests> serviceProvider, Provider<Context> contextProvider) {
    return new HomeScreenRepository(serviceProvider.get(), contextProvider.get());
  }
}
