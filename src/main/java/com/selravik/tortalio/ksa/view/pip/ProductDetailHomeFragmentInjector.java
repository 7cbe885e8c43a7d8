package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ProductDetailHomeFragmentInjector implements MembersInjector<ProductDetailHomeFragment> {
  /**
   * Replaces any previously set factory; the fragment field must stay accessible from this
   * package.
   */
  public static void injectViewModelProviderFactory(ProductDetailHomeFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
