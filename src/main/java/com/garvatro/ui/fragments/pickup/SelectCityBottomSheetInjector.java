/*
 * Injects the viewModelProviderFactory field of a SelectCityBottomSheet. injectMembers reads one
 * factory from the stored provider per call and passes it to the static setter, which assigns the
 * field directly and also serves callers that already hold a factory.
 */
package com.garvatro.ui.fragments.pickup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityBottomSheetInjector implements MembersInjector<SelectCityBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public SelectCityBottomSheetInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(SelectCityBottomSheet instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(SelectCityBottomSheet instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
