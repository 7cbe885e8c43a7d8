package com.garvatro.ui.fragments.pickup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Writes the ViewModel factory straight into CollectionPointMapFragment's field.
 */
public final class CollectionPointMapFragmentInjector implements MembersInjector<CollectionPointMapFragment> {
  public static void injectViewModelProviderFactory(CollectionPointMapFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
