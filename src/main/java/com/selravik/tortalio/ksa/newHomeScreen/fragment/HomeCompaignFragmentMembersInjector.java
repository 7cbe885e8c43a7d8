/*
 * Dagger members injector for HomeCompaignFragment whose injectMembers leaves the instance
 * untouched, so the fragment's viewModelProviderFactory field is set here only when a caller
 * invokes the static injectViewModelProviderFactory.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class HomeCompaignFragmentMembersInjector implements MembersInjector<HomeCompaignFragment> {
    @Override
    public void injectMembers(HomeCompaignFragment instance) {
        // Members are set through the static inject methods.
    }


    public static void injectViewModelProviderFactory(HomeCompaignFragment instance,
                                                      ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
