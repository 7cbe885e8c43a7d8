/*
 * Injects the viewModelProviderFactory field of a FindOrderFragment using a factory pulled from
 * the stored provider at injection time.
 */
package com.selravik.tortalio.ksa.view.ots;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindOrderFragmentInjector implements MembersInjector<FindOrderFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public FindOrderFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(FindOrderFragment instance) {
    // The fragment must already be constructed. The provider's value is read once per call and
    // handed to the static setter below.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(FindOrderFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
