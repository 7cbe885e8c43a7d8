/*
 * Builds a SearchRepository for Dagger from an ApiRequests provider and a Context provider. get()
 * delegates to the static provideInstance, which takes the providers as arguments so it can be
 * used without a factory instance.
 */
package app.di.factories;

import android.content.Context;

import app.api.ApiRequests;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a {@link SearchRepository} from the API requests and the Context.
 */
public final class ContextAwareFactory implements Factory<SearchRepository> {
  private final Provider<ApiRequests> dependencyProvider;

  private final Provider<Context> contextProvider;

  public ContextAwareFactory(Provider<ApiRequests> dependencyProvider, Provider<Context> contextProvider) {
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchRepository get() {
    // Nothing is cached: each call pulls both providers and constructs a new SearchRepository.
    return provideInstance(dependencyProvider, contextProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static ContextAwareFactory create(Provider<ApiRequests> dependencyProvider, Provider<Context> contextProvider) {
    return new ContextAwareFactory(dependencyProvider, contextProvider);
  }

  public static SearchRepository provideInstance(Provider<ApiRequests> dependencyProvider, Provider<Context> contextProvider) {
    return new SearchRepository(dependencyProvider.get(),contextProvider.get());
  }
}
