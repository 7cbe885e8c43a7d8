/*
 * Injects an OrderProductListFragment's viewModelProviderFactory field with the
 * ViewModelProvider.Factory taken from the stored provider.
 */
package com.selravik.tortalio.ksa.view.ots.orderproductdslist;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderProductListFragmentInjector implements MembersInjector<OrderProductListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public OrderProductListFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(OrderProductListFragment instance) {
    // Each call pulls a factory from the provider and passes it on for assignment. A null fragment
    // ends in NullPointerException at the field write.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(OrderProductListFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
