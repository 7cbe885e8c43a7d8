package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class FullViewProductImageActivityInjector implements MembersInjector<FullViewProductImageActivity> {
  /**
   * Targets an activity rather than a fragment, but uses the same direct field write.
   */
  public static void injectViewModelProviderFactory(FullViewProductImageActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
