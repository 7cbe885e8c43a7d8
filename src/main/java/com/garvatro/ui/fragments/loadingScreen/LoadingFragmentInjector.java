/*
 * Supplies a LoadingFragment's viewModelProviderFactory field. injectMembers asks the stored
 * provider for a factory on each call and hands it to the static setter, which writes the field
 * directly and also works alone for callers already holding a factory.
 */
package com.garvatro.ui.fragments.loadingScreen;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingFragmentInjector implements MembersInjector<LoadingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public LoadingFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(LoadingFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(LoadingFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
