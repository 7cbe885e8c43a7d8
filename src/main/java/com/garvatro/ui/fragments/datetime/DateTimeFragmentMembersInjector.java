/*
 * Gives DateTimeFragment its ViewModelProvider.Factory through Dagger's MembersInjector contract.
 * Every injectMembers call takes one value from the stored provider and writes it into the
 * fragment's field through a static helper.
 */
package com.garvatro.ui.fragments.datetime;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateTimeFragmentMembersInjector implements MembersInjector<DateTimeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public DateTimeFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(DateTimeFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * The static helper can set the field without an injector instance, so the field must be visible
   * from this package.
   */
  public static void injectViewModelProviderFactory(DateTimeFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
