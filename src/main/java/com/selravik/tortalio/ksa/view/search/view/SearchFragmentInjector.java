package com.selravik.tortalio.ksa.view.search.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class SearchFragmentInjector implements MembersInjector<SearchFragment> {
    /**
     * Plain assignment of the factory into the fragment field.
     */
    public static void injectViewModelProviderFactory(SearchFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
