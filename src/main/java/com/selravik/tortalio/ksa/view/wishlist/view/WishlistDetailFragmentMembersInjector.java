package com.selravik.tortalio.ksa.view.wishlist.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class WishlistDetailFragmentMembersInjector implements MembersInjector<WishlistDetailFragment> {

    /**
     * Replaces whatever factory the fragment held; the field is assigned directly with no checks.
     */
    public static void injectViewModelProviderFactory(WishlistDetailFragment instance,
                                                      ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
