package com.garvatro.ui.fragments.payment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Writes the ViewModel factory straight into GenericPaymentViewFragment's field.
 */
public final class GenericPaymentViewFragmentInjector implements MembersInjector<GenericPaymentViewFragment> {
  public static void injectViewModelProviderFactory(GenericPaymentViewFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
