package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ProductInfoFragmentInjector implements MembersInjector<ProductInfoFragment> {
  /**
   * Each call overwrites the field; the fragment sees only the last factory set.
   */
  public static void injectViewModelProviderFactory(ProductInfoFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
