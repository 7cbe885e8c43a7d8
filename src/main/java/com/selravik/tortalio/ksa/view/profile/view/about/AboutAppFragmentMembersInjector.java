/*
 * Supplies the fragment's viewModelProviderFactory field from a Provider given to the constructor.
 * injectMembers fetches a factory on each call and stores it through the static setter, which can
 * also be used on its own with a ready factory.
 */
package com.selravik.tortalio.ksa.view.profile.view.about;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAppFragmentMembersInjector implements MembersInjector<AboutAppFragment> {
  @Override
  public void injectMembers(AboutAppFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      AboutAppFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public AboutAppFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
