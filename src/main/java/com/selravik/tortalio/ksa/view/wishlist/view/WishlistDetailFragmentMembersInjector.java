/*
 * Sets the viewModelProviderFactory field of a WishlistDetailFragment to a
 * ViewModelProvider.Factory from the held provider. injectMembers gets one factory per call and
 * hands it to the static setter, which callers can invoke directly.
 */
package com.selravik.tortalio.ksa.view.wishlist.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishlistDetailFragmentMembersInjector implements MembersInjector<WishlistDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public WishlistDetailFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(WishlistDetailFragment instance) {
    // The provider is consulted on every injection, so whether fragments share a factory depends
    // on how it is scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    public static void injectViewModelProviderFactory(WishlistDetailFragment instance,
                                                      ViewModelProvider.Factory viewModelProviderFactory) {
        // The field is written directly from another class, so it must stay non-private and
        // package-visible.
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
