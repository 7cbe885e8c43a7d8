/*
 * Puts a ViewModelProvider.Factory from the stored provider into an OrderDetailFragment during
 * member injection.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailFragmentInjector implements MembersInjector<OrderDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public OrderDetailFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(OrderDetailFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(OrderDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field written is viewModelFactory, not the viewModelProviderFactory the method name
    // suggests, so any rename of that field must be mirrored here.
    instance.viewModelFactory = viewModelFactory;
  }
}
