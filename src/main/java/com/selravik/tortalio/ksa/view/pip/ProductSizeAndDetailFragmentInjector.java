package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ProductSizeAndDetailFragmentInjector implements MembersInjector<ProductSizeAndDetailFragment> {
  /**
   * Until this runs, the fragment's factory field stays null, so call it before first use.
   */
  public static void injectViewModelProviderFactory(ProductSizeAndDetailFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
