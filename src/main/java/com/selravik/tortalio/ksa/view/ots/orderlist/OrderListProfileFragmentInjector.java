package com.selravik.tortalio.ksa.view.ots.orderlist;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class OrderListProfileFragmentInjector implements MembersInjector<OrderListProfileFragment> {
  /**
   * The field stays null until this runs, so it must run before the fragment uses it.
   */
  public static void injectViewModelProviderFactory(OrderListProfileFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
