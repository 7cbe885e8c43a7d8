/*
 * Writes the fragment's viewModelProviderFactory field from a Provider given at construction.
 * injectMembers fetches a factory once per call and hands it to the static setter, which can also
 * be called with any factory the caller already holds.
 */
package com.selravik.tortalio.ksa.view.profile.view.language;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateLanguageFragmentMembersInjector
    implements MembersInjector<UpdateLanguageFragment> {
  @Override
  public void injectMembers(UpdateLanguageFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      UpdateLanguageFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public UpdateLanguageFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
