/*
 * Builds a ProductListingRepository from two dependencies, an ApiRequests instance and an Android
 * Context, each supplied by its own Provider stored at construction. get passes both providers to
 * the static provideInstance, which pulls one value from each and calls the repository
 * constructor; create wraps a pair of providers in a new factory.
 */
package com.selravik.tortalio.ksa.view.plp.repository;

import android.content.Context;

import app.api.ApiRequests;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListingRepositoryFactory implements Factory<ProductListingRepository>{

  private final Provider<ApiRequests> apiProvider;
  private final Provider<Context> contextProvider;

  public ProductListingRepositoryFactory(Provider<ApiRequests> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductListingRepository get() {
    return provideInstance(apiProvider, contextProvider);
  }
  public static ProductListingRepositoryFactory create(Provider<ApiRequests> apiProvider, Provider<Context> contextProvider) {
    return new ProductListingRepositoryFactory(apiProvider, contextProvider);
  }

  public static ProductListingRepository provideInstance(Provider<ApiRequests> apiProvider, Provider<Context> contextProvider) {
    // The repository constructor takes the API object first and the context second, so the two
    // values must be passed in that order.
    return new ProductListingRepository(apiProvider.get(), contextProvider.get());
  }
}
