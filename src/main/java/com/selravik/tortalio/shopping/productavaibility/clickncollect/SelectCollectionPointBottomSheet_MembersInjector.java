/*
 * Sets the view model factory field of a SelectCollectionPointBottomSheet. injectMembers resolves
 * the stored provider on every call and hands the value to a static setter, which writes the field
 * directly.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCollectionPointBottomSheet_MembersInjector implements MembersInjector<SelectCollectionPointBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public SelectCollectionPointBottomSheet_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(SelectCollectionPointBottomSheet instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    /**
     * Can be called alone with a ready factory. It does no checks, and a later call replaces the
     * earlier value.
     */
    public static void injectViewModelProviderFactory(SelectCollectionPointBottomSheet instance,
                                                       ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
