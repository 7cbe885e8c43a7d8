/*
 * Populates the viewModelProviderFactory field of a GenericPaymentViewFragment. Each injectMembers
 * call fetches a factory from the stored provider and passes it to the static setter, which
 * assigns the field directly and may be called alone with a factory in hand.
 */
package com.garvatro.ui.fragments.payment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenericPaymentViewFragmentInjector implements MembersInjector<GenericPaymentViewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public GenericPaymentViewFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(GenericPaymentViewFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(GenericPaymentViewFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
