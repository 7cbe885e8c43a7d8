package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ChangeCityBottomSheetFragmentInjector implements MembersInjector<ChangeCityBottomSheetFragment> {
  /**
   * Writes straight to the bottom sheet's field, which must stay non-private for this class to
   * compile.
   */
  public static void injectViewModelProviderFactory(ChangeCityBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
