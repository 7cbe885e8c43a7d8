package com.selravik.tortalio.ksa.view.ots.orderproductdslist;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class OrderProductListFragmentInjector implements MembersInjector<OrderProductListFragment> {
  /**
   * Direct field write with no null check; passing null leaves the fragment without a factory.
   */
  public static void injectViewModelProviderFactory(OrderProductListFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
