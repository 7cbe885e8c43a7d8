/*
 * Creates FilterProductsVM instances backed by a ProductListingRepository. get calls
 * provideInstance with the stored Provider, which fetches the repository and constructs a new view
 * model each time; create just wraps a provider in a new factory.
 */
package com.selravik.tortalio.ksa.view.plp;

import com.selravik.tortalio.ksa.view.plp.repository.ProductListingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterProductsVMFactory implements Factory<FilterProductsVM>{
  private final Provider<ProductListingRepository> repositoryProvider;

  public FilterProductsVMFactory(Provider<ProductListingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FilterProductsVM get() {
    return provideInstance(repositoryProvider);
  }
  public static FilterProductsVMFactory create(Provider<ProductListingRepository> repositoryProvider) {
    return new FilterProductsVMFactory(repositoryProvider);
  }

  public static FilterProductsVM provideInstance(
      Provider<ProductListingRepository> paramProvider) {
    // The repository is fetched here rather than in the constructor, so the lookup waits until a
    // view model is requested.
    return new FilterProductsVM(paramProvider.get());
  }
}
