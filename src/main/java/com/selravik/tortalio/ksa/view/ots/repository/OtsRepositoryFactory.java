/*
 * Builds an OtsRepository from two provided dependencies, an ApiRequests client and an Android
 * Context. get() and create() both lead to provideInstance, which does the construction.
 */
package com.selravik.tortalio.ksa.view.ots.repository;

import android.content.Context;

import app.api.ApiRequests;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtsRepositoryFactory implements Factory<OtsRepository> {
  private final Provider<ApiRequests> networkClientProvider;

  private final Provider<Context> contextProvider;

  public OtsRepositoryFactory(Provider<ApiRequests> networkClientProvider,
      Provider<Context> contextProvider) {
    this.networkClientProvider = networkClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OtsRepository get() {
    return provideInstance(networkClientProvider, contextProvider);
  }

  public static OtsRepositoryFactory create(Provider<ApiRequests> networkClientProvider,
      Provider<Context> contextProvider) {
    return new OtsRepositoryFactory(networkClientProvider, contextProvider);
  }

  public static OtsRepository provideInstance(Provider<ApiRequests> networkClientProvider,
      Provider<Context> contextProvider) {
    // Java evaluates arguments left to right, so the ApiRequests provider is queried before the
    // Context provider. Each call yields a new repository.
    return new OtsRepository(networkClientProvider.get(), contextProvider.get());
  }
}
