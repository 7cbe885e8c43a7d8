/*
 * Builds OtherOptionsProductVM objects around a ProductRepository taken from the stored provider.
 * create() wraps a provider in a new factory, and get() forwards to provideInstance.
 */
package com.selravik.tortalio.ksa.view.pip;

import app.provider.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherOptionsProductVMFactory implements Factory<OtherOptionsProductVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public OtherOptionsProductVMFactory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public OtherOptionsProductVM get() {
    return provideInstance(productRepositoryProvider);
  }

  public static OtherOptionsProductVMFactory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new OtherOptionsProductVMFactory(productRepositoryProvider);
  }

  public static OtherOptionsProductVM provideInstance(
      Provider<ProductRepository> productRepositoryProvider) {
    // Each call asks the provider again and constructs a fresh view model, so no instance is
    // shared between calls from this class.
    return new OtherOptionsProductVM(productRepositoryProvider.get());
  }
}
