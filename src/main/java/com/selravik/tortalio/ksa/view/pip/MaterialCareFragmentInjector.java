/*
 * Fills a MaterialCareFragment's viewModelProviderFactory field with the factory a stored provider
 * returns.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialCareFragmentInjector implements MembersInjector<MaterialCareFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public MaterialCareFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(MaterialCareFragment instance) {
    // Reads the provider once per call, so calling this twice overwrites the field with the second
    // result.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(MaterialCareFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // This is a plain assignment, so a null argument leaves the field null.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
