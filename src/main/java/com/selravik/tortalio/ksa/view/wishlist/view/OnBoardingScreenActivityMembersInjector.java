package com.selravik.tortalio.ksa.view.wishlist.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class OnBoardingScreenActivityMembersInjector implements
        MembersInjector<OnBoardingScreenActivity> {

    /**
     * Sets the activity's factory field directly, replacing any earlier value without checks.
     */
    public static void injectViewModelProviderFactory(OnBoardingScreenActivity instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
