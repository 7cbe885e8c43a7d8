/*
 * Gives TimePickerFragmentCheckout its ViewModelProvider.Factory through Dagger's MembersInjector
 * contract. Every injectMembers call takes one value from the stored provider and assigns it
 * through a static helper that writes the fragment's field directly.
 */
package com.garvatro.ui.fragments.datetime;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimePickerFragmentCheckoutMembersInjector implements MembersInjector<TimePickerFragmentCheckout> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public TimePickerFragmentCheckoutMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(TimePickerFragmentCheckout instance) {
    // The provider is asked for a value on each call, so injecting the same fragment twice may
    // replace the field with a different factory object.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(TimePickerFragmentCheckout instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
