package com.selravik.tortalio.ksa.view.ots.orderdetail;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class OrderDetailFragmentInjector implements MembersInjector<OrderDetailFragment> {
  /**
   * The method name says ViewModelProviderFactory, but the field it sets is viewModelFactory.
   */
  public static void injectViewModelProviderFactory(OrderDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
