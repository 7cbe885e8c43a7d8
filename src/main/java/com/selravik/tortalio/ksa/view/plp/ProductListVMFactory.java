/*
 * Produces ProductListingViewModel objects from a ProductListingRepository Provider. get forwards
 * the stored provider to the static provideInstance, which obtains the repository and builds a new
 * view model on each call.
 */
package com.selravik.tortalio.ksa.view.plp;

import com.selravik.tortalio.ksa.view.plp.repository.ProductListingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListVMFactory implements Factory<ProductListingViewModel> {
  private final Provider<ProductListingRepository> repositoryProvider;

  public ProductListVMFactory(Provider<ProductListingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProductListingViewModel get() {
    return provideInstance(repositoryProvider);
  }
  public static ProductListVMFactory create(Provider<ProductListingRepository> repositoryProvider) {
    return new ProductListVMFactory(repositoryProvider);
  }

  public static ProductListingViewModel provideInstance(
      Provider<ProductListingRepository> paramProvider) {
    // The provider is queried on every call, so each view model gets whatever repository the
    // provider returns at that moment.
    return new ProductListingViewModel(paramProvider.get());
  }
}
