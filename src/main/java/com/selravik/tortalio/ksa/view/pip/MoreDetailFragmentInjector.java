package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class MoreDetailFragmentInjector implements MembersInjector<MoreDetailFragment> {
  /**
   * Plain field write: no null check, and a later call replaces the earlier factory.
   */
  public static void injectViewModelProviderFactory(MoreDetailFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
