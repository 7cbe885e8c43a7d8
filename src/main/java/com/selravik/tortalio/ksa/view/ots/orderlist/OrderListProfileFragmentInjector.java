/*
 * Supplies an OrderListProfileFragment with its ViewModelProvider.Factory by reading the stored
 * provider and assigning the result to the fragment's field.
 */
package com.selravik.tortalio.ksa.view.ots.orderlist;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListProfileFragmentInjector implements MembersInjector<OrderListProfileFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public OrderListProfileFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(OrderListProfileFragment instance) {
    // Reading happens here and writing happens in the static helper. That helper can also be
    // called directly with any factory, null included.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(OrderListProfileFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
