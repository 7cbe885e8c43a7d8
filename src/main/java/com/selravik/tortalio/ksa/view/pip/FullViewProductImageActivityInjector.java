/*
 * Sets the viewModelProviderFactory field of a FullViewProductImageActivity to the
 * ViewModelProvider.Factory held by a stored provider.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullViewProductImageActivityInjector implements MembersInjector<FullViewProductImageActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public FullViewProductImageActivityInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(FullViewProductImageActivity instance) {
    // The activity object must exist before this call. The provider is asked for a factory every
    // time, and the result goes straight to the static setter.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(FullViewProductImageActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
