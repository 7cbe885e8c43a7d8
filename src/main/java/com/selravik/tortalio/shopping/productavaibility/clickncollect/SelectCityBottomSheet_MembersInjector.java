/*
 * Sets the view model factory field of a SelectCityBottomSheet. injectMembers reads the stored
 * provider on each call and passes the value to a static setter, which assigns the field directly.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityBottomSheet_MembersInjector implements MembersInjector<SelectCityBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public SelectCityBottomSheet_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(SelectCityBottomSheet instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Can be called alone with a ready factory. It assigns without checks, so a null factory is
   * stored as given.
   */
  public static void injectViewModelProviderFactory(SelectCityBottomSheet instance,
                                                     ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
