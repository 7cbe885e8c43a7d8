package com.selravik.tortalio.ksa.view.wishlist.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class WishlistHomeFragmentMembersInjector implements MembersInjector<WishlistHomeFragment> {

    /**
     * Overwrites the fragment's factory field; a null factory is stored unchanged.
     */
    public static void injectViewModelProviderFactory(WishlistHomeFragment instance,
                                                      ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
