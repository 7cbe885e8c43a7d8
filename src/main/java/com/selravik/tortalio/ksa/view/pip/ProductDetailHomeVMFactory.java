/*
 * Builds ProductDetailHomeVM objects from three provided dependencies: a ProductRepository, a
 * TelemetryApi and a ProductAvailabilityRepo. The three providers are stored at construction, and
 * get() passes them to the static provideInstance. That method pulls one value from each provider
 * and calls the view-model constructor.
 */
package com.selravik.tortalio.ksa.view.pip;

import app.tortalio.TelemetryApi;

import app.provider.ProductRepository;

import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailHomeVMFactory implements Factory<ProductDetailHomeVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * Despite its name, this provider supplies the TelemetryApi.
   */
  private final Provider<TelemetryApi> productInfoSourceProvider;

  private final Provider<ProductAvailabilityRepo> productAvailabilityRepoProvider;

  public ProductDetailHomeVMFactory(Provider<ProductRepository> productRepositoryProvider,
      Provider<TelemetryApi> productInfoSourceProvider,
      Provider<ProductAvailabilityRepo> productAvailabilityRepoProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.productInfoSourceProvider = productInfoSourceProvider;
    this.productAvailabilityRepoProvider = productAvailabilityRepoProvider;
  }

  @Override
  public ProductDetailHomeVM get() {
    return provideInstance(productRepositoryProvider, productInfoSourceProvider, productAvailabilityRepoProvider);
  }

  public static ProductDetailHomeVMFactory create(Provider<ProductRepository> productRepositoryProvider,
      Provider<TelemetryApi> productInfoSourceProvider,
      Provider<ProductAvailabilityRepo> productAvailabilityRepoProvider) {
    return new ProductDetailHomeVMFactory(productRepositoryProvider, productInfoSourceProvider, productAvailabilityRepoProvider);
  }

  public static ProductDetailHomeVM provideInstance(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<TelemetryApi> productInfoSourceProvider,
      Provider<ProductAvailabilityRepo> productAvailabilityRepoProvider) {
    // Arguments are evaluated left to right, so the providers are queried in the order repository,
    // telemetry, availability. If one throws, the later ones are not called and no view model is
    // built.
    return new ProductDetailHomeVM(productRepositoryProvider.get(), productInfoSourceProvider.get(), productAvailabilityRepoProvider.get());
  }
}
