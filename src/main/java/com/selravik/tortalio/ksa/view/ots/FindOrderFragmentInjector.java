package com.selravik.tortalio.ksa.view.ots;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class FindOrderFragmentInjector implements MembersInjector<FindOrderFragment> {
  /**
   * Writes the field directly, so FindOrderFragment must keep it visible in this package for this
   * to compile.
   */
  public static void injectViewModelProviderFactory(FindOrderFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
