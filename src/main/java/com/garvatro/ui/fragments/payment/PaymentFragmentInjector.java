package com.garvatro.ui.fragments.payment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Assigns the ViewModel factory directly to PaymentFragment's field.
 */
public final class PaymentFragmentInjector implements MembersInjector<PaymentFragment> {
  public static void injectViewModelProviderFactory(PaymentFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
