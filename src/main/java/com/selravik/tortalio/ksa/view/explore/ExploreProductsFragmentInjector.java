package com.selravik.tortalio.ksa.view.explore;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ExploreProductsFragmentInjector implements MembersInjector<ExploreProductsFragment> {
  /**
   * Plain assignment: a second call replaces the factory set earlier, and null is not checked.
   */
  public static void injectViewModelProviderFactory(ExploreProductsFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
