package com.garvatro.ui.fragments.pickup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Assigns the ViewModel factory directly to PickUpHomeFragment's package-visible field.
 */
public final class PickUpHomeFragmentInjector implements MembersInjector<PickUpHomeFragment> {
  public static void injectViewModelProviderFactory(PickUpHomeFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
