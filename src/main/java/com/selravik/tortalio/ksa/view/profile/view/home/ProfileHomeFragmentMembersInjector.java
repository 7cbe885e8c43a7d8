/*
 * Injects the fragment's viewModelProviderFactory field using a Provider stored at construction.
 * injectMembers reads one factory from it per call and passes it to the static setter, which
 * overwrites the field and can also be used directly.
 */
package com.selravik.tortalio.ksa.view.profile.view.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileHomeFragmentMembersInjector implements MembersInjector<ProfileHomeFragment> {
  @Override
  public void injectMembers(ProfileHomeFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      ProfileHomeFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ProfileHomeFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
