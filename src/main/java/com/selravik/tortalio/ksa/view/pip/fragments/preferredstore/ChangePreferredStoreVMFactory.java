/*
 * Builds a ChangePreferredStoreVM around a ProductRepository. get delegates to the static
 * provideInstance, which pulls one repository from the stored Provider and passes it to the view
 * model's constructor; create is a static way to wrap a provider in a new factory.
 */
package com.selravik.tortalio.ksa.view.pip.fragments.preferredstore;

import app.provider.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePreferredStoreVMFactory implements Factory<ChangePreferredStoreVM>{
  private final Provider<ProductRepository> repositoryProvider;

  public ChangePreferredStoreVMFactory(Provider<ProductRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePreferredStoreVM get() {
    return provideInstance(repositoryProvider);
  }

  public static ChangePreferredStoreVMFactory create(Provider<ProductRepository> repositoryProvider) {
    return new ChangePreferredStoreVMFactory(repositoryProvider);
  }

  public static ChangePreferredStoreVM provideInstance(
      Provider<ProductRepository> paramProvider) {
    // A new view model is built on every call, using whatever repository the provider returns at
    // that moment.
    return new ChangePreferredStoreVM(paramProvider.get());
  }
}
