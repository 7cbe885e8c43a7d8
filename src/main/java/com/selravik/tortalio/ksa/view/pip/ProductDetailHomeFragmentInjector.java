/*
 * Fills the viewModelProviderFactory field of a ProductDetailHomeFragment with a
 * ViewModelProvider.Factory drawn from a stored provider.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailHomeFragmentInjector implements MembersInjector<ProductDetailHomeFragment> {
  /**
   * Set once in the constructor and never replaced.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ProductDetailHomeFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(ProductDetailHomeFragment instance) {
    // The provider is consulted at each injection. A null fragment makes the static setter throw
    // NullPointerException when it writes the field.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ProductDetailHomeFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
