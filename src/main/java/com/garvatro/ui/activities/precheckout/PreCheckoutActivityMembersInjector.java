/*
 * Gives PreCheckoutActivity its ViewModelProvider.Factory through Dagger's MembersInjector
 * contract. Every injectMembers call takes one value from the stored provider and writes it
 * straight into the activity's field.
 */
package com.garvatro.ui.activities.precheckout;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreCheckoutActivityMembersInjector implements MembersInjector<PreCheckoutActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public PreCheckoutActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(PreCheckoutActivity instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * The static helper lets the field be set without an injector instance, so the field must be
   * visible from this package.
   */
  public static void injectViewModelProviderFactory(PreCheckoutActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
