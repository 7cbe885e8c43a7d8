/*
 * Sets the viewModelProviderFactory field on a SelectDeliveryOptionFragment. On every
 * injectMembers call the stored provider is asked for a factory, which the static setter then
 * writes straight into the fragment; that setter also serves callers already holding a factory.
 */
package com.garvatro.ui.fragments.deliveryoptions;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDeliveryOptionFragmentInjector implements MembersInjector<SelectDeliveryOptionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public SelectDeliveryOptionFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(SelectDeliveryOptionFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(SelectDeliveryOptionFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
