package com.garvatro.ui.fragments.loadingScreen;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Writes the ViewModel factory straight into LoadingFragment's package-visible field.
 */
public final class LoadingFragmentInjector implements MembersInjector<LoadingFragment> {
  public static void injectViewModelProviderFactory(LoadingFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
