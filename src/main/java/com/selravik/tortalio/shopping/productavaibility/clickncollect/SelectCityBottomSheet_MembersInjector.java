package com.selravik.tortalio.shopping.productavaibility.clickncollect;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class SelectCityBottomSheet_MembersInjector implements MembersInjector<SelectCityBottomSheet> {
  /**
   * Sets the factory the sheet builds its view models from, as a plain field write with no null
   * check.
   */
  public static void injectViewModelProviderFactory(SelectCityBottomSheet instance,
                                                     ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
