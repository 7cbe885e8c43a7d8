/*
 * Injects the fragment's viewModelProviderFactory field using a Provider captured by the
 * constructor. Each injectMembers call takes a factory from that provider and writes it through
 * the static setter, which other code can invoke with a factory it already has.
 */
package com.selravik.tortalio.ksa.view.plp;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragmentMembersInjector implements MembersInjector<ProductListFragment> {
  @Override
  public void injectMembers(ProductListFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      ProductListFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ProductListFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
