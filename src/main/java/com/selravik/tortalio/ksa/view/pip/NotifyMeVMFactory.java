/*
 * Creates NotifyMeVM objects around a ProductRepository from the stored provider. get() delegates
 * to the static provideInstance, which direct callers can use too.
 */
package com.selravik.tortalio.ksa.view.pip;

import app.provider.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyMeVMFactory implements Factory<NotifyMeVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public NotifyMeVMFactory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public NotifyMeVM get() {
    return provideInstance(productRepositoryProvider);
  }

  public static NotifyMeVMFactory create(Provider<ProductRepository> productRepositoryProvider) {
    return new NotifyMeVMFactory(productRepositoryProvider);
  }

  public static NotifyMeVM provideInstance(Provider<ProductRepository> productRepositoryProvider) {
    // The repository is fetched on each call, and the view model itself is always new.
    return new NotifyMeVM(productRepositoryProvider.get());
  }
}
