package com.garvatro.ui.fragments.pickup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Assigns the ViewModel factory directly to SelectCityBottomSheet's field.
 */
public final class SelectCityBottomSheetInjector implements MembersInjector<SelectCityBottomSheet> {
  public static void injectViewModelProviderFactory(SelectCityBottomSheet instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
