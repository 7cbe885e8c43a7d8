package com.selravik.tortalio.ksa.view.explore;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CatalogElementListFragmentInjector implements MembersInjector<CatalogElementListFragment> {
  /**
   * Overwrites the fragment's factory field directly, so that field must stay visible within this
   * package.
   */
  public static void injectViewModelProviderFactory(CatalogElementListFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
