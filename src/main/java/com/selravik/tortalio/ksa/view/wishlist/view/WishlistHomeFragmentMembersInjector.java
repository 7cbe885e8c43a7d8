/*
 * Assigns a ViewModelProvider.Factory to the viewModelProviderFactory field of a
 * WishlistHomeFragment. injectMembers pulls the factory from the stored provider and passes it to
 * the static setter, which is also callable on its own.
 */
package com.selravik.tortalio.ksa.view.wishlist.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishlistHomeFragmentMembersInjector implements MembersInjector<WishlistHomeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public WishlistHomeFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(WishlistHomeFragment instance) {
    // Each injection queries the provider again, so the assigned factory depends on how the
    // provider is scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    public static void injectViewModelProviderFactory(WishlistHomeFragment instance,
                                                      ViewModelProvider.Factory viewModelProviderFactory) {
        // The field is assigned directly from another class, so it cannot be private.
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
