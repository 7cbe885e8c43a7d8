/*
 * Fills the activity's viewModelProviderFactory field from a Provider handed in at construction.
 * injectMembers fetches one factory per call and passes it to the static setter, which callers can
 * also use directly with a factory they already hold.
 */
package com.selravik.tortalio.ksa.view.pip.fragments.preferredstore;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePreferredStoreActivityMembersInjector
    implements MembersInjector<ChangePreferredStoreActivity> {
  @Override
  public void injectMembers(ChangePreferredStoreActivity instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      ChangePreferredStoreActivity instance, ViewModelProvider.Factory viewModelProviderFactory) {
    // This is a plain field write with no null check, so a null factory is stored as is and any
    // earlier value is replaced.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ChangePreferredStoreActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
