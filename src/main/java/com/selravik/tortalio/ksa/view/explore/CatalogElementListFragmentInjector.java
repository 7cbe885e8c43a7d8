/*
 * Fills the viewModelProviderFactory field of a CatalogElementListFragment with the
 * ViewModelProvider.Factory that a javax.inject provider supplies. injectMembers fetches the
 * factory, and the static helper writes it to the field.
 */
package com.selravik.tortalio.ksa.view.explore;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CatalogElementListFragmentInjector implements MembersInjector<CatalogElementListFragment> {
  public static void injectViewModelProviderFactory(CatalogElementListFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public CatalogElementListFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(CatalogElementListFragment instance) {
    // The provider is queried anew on every injection. A null fragment fails with
    // NullPointerException at the field write.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }
}
