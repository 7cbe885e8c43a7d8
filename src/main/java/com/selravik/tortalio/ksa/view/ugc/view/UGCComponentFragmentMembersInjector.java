package com.selravik.tortalio.ksa.view.ugc.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class UGCComponentFragmentMembersInjector implements MembersInjector<UGCComponentFragment> {

    /**
     * Assigns the field directly, so it must be visible here; a null factory is stored as given.
     */
    public static void injectViewModelProviderFactory(UGCComponentFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
