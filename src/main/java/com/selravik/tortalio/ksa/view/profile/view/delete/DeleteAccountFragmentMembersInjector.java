/*
 * Fills the fragment's viewModelProviderFactory field from the Provider passed to the constructor.
 * injectMembers obtains one factory per call and stores it via the static setter, which callers
 * that already hold a factory can use without the provider.
 */
package com.selravik.tortalio.ksa.view.profile.view.delete;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragmentMembersInjector
    implements MembersInjector<DeleteAccountFragment> {
  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      DeleteAccountFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public DeleteAccountFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
