package com.garvatro.ui.fragments.deliveryaddress;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Sets injected members on SelectCityDistrictBottomSheetFragment. Each static method writes one
 * field directly.
 */
public final class SelectCityDistrictFragmentInjector implements MembersInjector<SelectCityDistrictBottomSheetFragment> {
  public static void injectViewModelProviderFactory(SelectCityDistrictBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
