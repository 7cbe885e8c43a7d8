package com.garvatro.ui.fragments.pickup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Writes the ViewModel factory straight into SelectCollectionPointBottomSheet's package-visible
 * field.
 */
public final class SelectCollectionPointBottomSheetInjector implements MembersInjector<SelectCollectionPointBottomSheet> {
  public static void injectViewModelProviderFactory(SelectCollectionPointBottomSheet instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
