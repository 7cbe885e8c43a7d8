/*
 * Assigns a ProductInfoFragment's viewModelProviderFactory field from the
 * ViewModelProvider.Factory the stored provider supplies.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductInfoFragmentInjector implements MembersInjector<ProductInfoFragment> {
  /**
   * Held for reuse and read only by injectMembers.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ProductInfoFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(ProductInfoFragment instance) {
    // Calls the provider at each injection and passes the result to the static setter, which
    // stores it without checking for null.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ProductInfoFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
