/*
 * Fills the viewModelProviderFactory field of a SelectCollectionPointBottomSheet. Every
 * injectMembers call obtains a factory from the stored provider and forwards it to the static
 * setter, which assigns the field directly; that setter may also be called on its own when a
 * factory is already at hand.
 */
package com.garvatro.ui.fragments.pickup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCollectionPointBottomSheetInjector implements MembersInjector<SelectCollectionPointBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public SelectCollectionPointBottomSheetInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(SelectCollectionPointBottomSheet instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(SelectCollectionPointBottomSheet instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
