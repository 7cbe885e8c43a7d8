/*
 * Gives a PaymentFragment its viewModelProviderFactory. injectMembers reads the stored provider
 * once per call and forwards the result to the static setter, which writes the field directly and
 * is usable alone when a factory is already available.
 */
package com.garvatro.ui.fragments.payment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragmentInjector implements MembersInjector<PaymentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public PaymentFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(PaymentFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
