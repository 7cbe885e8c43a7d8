/*
 * Assigns a MoreDetailFragment's viewModelProviderFactory from the ViewModelProvider.Factory that
 * the constructor's provider supplies.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreDetailFragmentInjector implements MembersInjector<MoreDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public MoreDetailFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(MoreDetailFragment instance) {
    // The factory is fetched at injection time, not when this injector is built. A null fragment
    // causes NullPointerException in the setter.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(MoreDetailFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
