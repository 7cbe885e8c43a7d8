/*
 * Builds ReviewRatingVM objects around a ProductRepository from the stored provider. get()
 * forwards to the static provideInstance, and create() wraps a provider in a new factory.
 */
package com.selravik.tortalio.ksa.view.pip;

import app.provider.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewRatingVMFactory implements Factory<ReviewRatingVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public ReviewRatingVMFactory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ReviewRatingVM get() {
    return provideInstance(productRepositoryProvider);
  }

  public static ReviewRatingVMFactory create(Provider<ProductRepository> productRepositoryProvider) {
    return new ReviewRatingVMFactory(productRepositoryProvider);
  }

  public static ReviewRatingVM provideInstance(
      Provider<ProductRepository> productRepositoryProvider) {
    // Queries the provider per call and constructs a new view model, so callers never receive a
    // shared one from here.
    return new ReviewRatingVM(productRepositoryProvider.get());
  }
}
