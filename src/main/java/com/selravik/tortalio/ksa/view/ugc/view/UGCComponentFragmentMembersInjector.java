/*
 * Sets the viewModelProviderFactory field of a UGCComponentFragment to a ViewModelProvider.Factory
 * taken from the held provider. injectMembers asks the provider for one factory on each call and
 * passes it to the static setter. Callers that already hold a factory can call that setter
 * directly.
 */
package com.selravik.tortalio.ksa.view.ugc.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UGCComponentFragmentMembersInjector implements MembersInjector<UGCComponentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public UGCComponentFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(UGCComponentFragment instance) {
    // The provider is queried again on every injection, so whether fragments share one factory
    // depends on how that provider is scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    public static void injectViewModelProviderFactory(UGCComponentFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
