/*
 * Sets the viewModelProviderFactory field of a MultiWishListBottomSheetFragment to a
 * ViewModelProvider.Factory from the held provider. injectMembers obtains the factory on each call
 * and delegates the assignment to the static setter, which is also usable directly.
 */
package com.selravik.tortalio.ksa.view.wishlist.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiWishListBottomSheetFragmentMembersInjector implements
        MembersInjector<MultiWishListBottomSheetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public MultiWishListBottomSheetFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(MultiWishListBottomSheetFragment instance) {
    // The provider is queried once per injection, so sharing a factory across fragments depends on
    // how the provider is scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    public static void injectViewModelProviderFactory(MultiWishListBottomSheetFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        // The field is assigned directly from another class, so it must not be private.
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
