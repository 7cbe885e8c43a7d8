package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class NotifyMeBottomSheetFragmentInjector implements MembersInjector<NotifyMeBottomSheetFragment> {
  /**
   * Assigns the bottom sheet's factory field directly, so that field must be reachable from this
   * package.
   */
  public static void injectViewModelProviderFactory(NotifyMeBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
