/*
 * Gives a ChangeCityBottomSheetFragment its ViewModelProvider.Factory by pulling one from the
 * provider passed to the constructor and writing it to the fragment's field.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeCityBottomSheetFragmentInjector implements MembersInjector<ChangeCityBottomSheetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ChangeCityBottomSheetFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(ChangeCityBottomSheetFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ChangeCityBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // There is no null check, so the value passed in, whatever it is, replaces the field's current
    // contents.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
