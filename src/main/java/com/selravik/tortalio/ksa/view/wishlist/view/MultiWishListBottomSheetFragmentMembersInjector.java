package com.selravik.tortalio.ksa.view.wishlist.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class MultiWishListBottomSheetFragmentMembersInjector implements
        MembersInjector<MultiWishListBottomSheetFragment> {

    /**
     * Assigns the bottom sheet's factory field directly; a null argument is kept as given.
     */
    public static void injectViewModelProviderFactory(MultiWishListBottomSheetFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
