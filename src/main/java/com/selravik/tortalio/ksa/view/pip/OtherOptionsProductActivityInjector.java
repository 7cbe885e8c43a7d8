/*
 * Sets an OtherOptionsProductActivity's viewModelProviderFactory field to the
 * ViewModelProvider.Factory that a stored provider returns.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOptionsProductActivityInjector implements MembersInjector<OtherOptionsProductActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public OtherOptionsProductActivityInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(OtherOptionsProductActivity instance) {
    // The provider is read once per call, and the activity must already be created. The write
    // itself happens in the static helper below.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(OtherOptionsProductActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // Overwrites any earlier value, null included.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
