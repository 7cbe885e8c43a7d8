/*
 * Injects the viewModelProviderFactory field of a SelectCityDistrictBottomSheetFragment.
 * injectMembers takes one factory from the stored provider each time it runs and hands it to the
 * static setter, which assigns the field directly and can be used alone when a factory is already
 * available.
 */
package com.garvatro.ui.fragments.deliveryaddress;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityDistrictFragmentInjector implements MembersInjector<SelectCityDistrictBottomSheetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public SelectCityDistrictFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(SelectCityDistrictBottomSheetFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(SelectCityDistrictBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
