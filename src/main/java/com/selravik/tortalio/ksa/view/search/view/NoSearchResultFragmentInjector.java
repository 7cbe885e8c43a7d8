package com.selravik.tortalio.ksa.view.search.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class NoSearchResultFragmentInjector implements MembersInjector<NoSearchResultFragment> {
    /**
     * Writes directly into the fragment field, so that field cannot be private.
     */
    public static void injectViewModelProviderFactory(NoSearchResultFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
