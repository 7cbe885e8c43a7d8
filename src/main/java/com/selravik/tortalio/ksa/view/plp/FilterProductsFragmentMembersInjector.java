/*
 * Sets the fragment's viewModelProviderFactory field from the Provider passed to the constructor.
 * injectMembers reads the provider once per call and routes the value through the static setter,
 * which can also be called with a factory obtained elsewhere.
 */
package com.selravik.tortalio.ksa.view.plp;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterProductsFragmentMembersInjector
    implements MembersInjector<FilterProductsFragment> {
  @Override
  public void injectMembers(FilterProductsFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      FilterProductsFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    // This overwrites any factory already in the field.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public FilterProductsFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
