/*
 * Sets an ExploreProductsFragment's viewModelProviderFactory from a provider of
 * ViewModelProvider.Factory: the instance method fetches the factory and the static method assigns
 * it.
 */
package com.selravik.tortalio.ksa.view.explore;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ExploreProductsFragmentInjector implements MembersInjector<ExploreProductsFragment> {
  public static void injectViewModelProviderFactory(ExploreProductsFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // Stores the argument unchecked, so a null factory is written as null.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ExploreProductsFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(ExploreProductsFragment instance) {
    // Runs provider.get() before the assignment each time it is called.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }
}
