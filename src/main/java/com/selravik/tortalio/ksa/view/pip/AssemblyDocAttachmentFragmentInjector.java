/*
 * Fills an AssemblyDocAttachmentFragment's viewModelProviderFactory field from a stored provider
 * of ViewModelProvider.Factory during member injection.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssemblyDocAttachmentFragmentInjector implements MembersInjector<AssemblyDocAttachmentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public AssemblyDocAttachmentFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(AssemblyDocAttachmentFragment instance) {
    // The provider is read on each call rather than at construction, so the injected factory is
    // whatever the provider holds when injection runs.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(AssemblyDocAttachmentFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
