/*
 * Builds CatalogSliderViewModel instances from a provided CatalogDataSource; get(), create() and
 * provideInstance() all lead to the one constructor call.
 */
package com.selravik.tortalio.ksa.view.explore;

import app.browse.catalog.CatalogDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreCatalogElementVMFactory implements Factory<CatalogSliderViewModel> {
  private final Provider<CatalogDataSource> dataSourceProvider;

  public ExploreCatalogElementVMFactory(Provider<CatalogDataSource> catalogDataSource) {
    this.dataSourceProvider = catalogDataSource;
  }

  @Override
  public CatalogSliderViewModel get() {
    return provideInstance(dataSourceProvider);
  }

  public static ExploreCatalogElementVMFactory create(Provider<CatalogDataSource> catalogDataSource) {
    return new ExploreCatalogElementVMFactory(catalogDataSource);
  }

  public static CatalogSliderViewModel provideInstance(Provider<CatalogDataSource> catalogDataSource) {
    // Each call asks the provider for a data source and wraps it in a new view model, so two get()
    // calls never return the same object.
    return new CatalogSliderViewModel(catalogDataSource.get());
  }
}
