package com.selravik.tortalio.ksa.view.veldeNix.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class NumberSearchFragmentMembersInjector implements
        MembersInjector<NumberSearchFragment> {

    /**
     * Overwrites any factory already set; a null argument is stored as is.
     */
    public static void injectViewModelProviderFactory(NumberSearchFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
