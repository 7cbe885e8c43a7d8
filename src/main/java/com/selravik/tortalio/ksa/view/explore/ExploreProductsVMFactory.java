/*
 * Supplies ExploreProductsVM objects built around a CatalogDataSource drawn from the stored
 * provider. create() wraps the provider, and get() delegates to the static provideInstance.
 */
package com.selravik.tortalio.ksa.view.explore;

import app.browse.catalog.CatalogDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreProductsVMFactory implements Factory<ExploreProductsVM> {
  private final Provider<CatalogDataSource> dataSourceProvider;

  public ExploreProductsVMFactory(Provider<CatalogDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ExploreProductsVM get() {
    return provideInstance(dataSourceProvider);
  }

  public static ExploreProductsVMFactory create(Provider<CatalogDataSource> dataSourceProvider) {
    return new ExploreProductsVMFactory(dataSourceProvider);
  }

  public static ExploreProductsVM provideInstance(
      Provider<CatalogDataSource> dataSourceProvider) {
    // Returns a fresh view model per call, and nothing here caches the data source; it is whatever
    // the provider returns at that moment.
    return new ExploreProductsVM(dataSourceProvider.get());
  }
}
