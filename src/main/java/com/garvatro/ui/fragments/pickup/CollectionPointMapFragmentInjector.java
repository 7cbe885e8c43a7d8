/*
 * Provides the viewModelProviderFactory field of a CollectionPointMapFragment. injectMembers asks
 * the stored provider for a factory every time it runs and passes it to the static setter, which
 * writes the field directly and can be called alone with a factory in hand.
 */
package com.garvatro.ui.fragments.pickup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionPointMapFragmentInjector implements MembersInjector<CollectionPointMapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public CollectionPointMapFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(CollectionPointMapFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(CollectionPointMapFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
