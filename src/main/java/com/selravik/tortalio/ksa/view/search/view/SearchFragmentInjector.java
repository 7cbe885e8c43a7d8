/*
 * Sets a SearchFragment's viewModelProviderFactory field. The injector keeps a provider, and each
 * injectMembers call gets one factory from it and hands it to the static setter, which can also be
 * used on its own.
 */
package com.selravik.tortalio.ksa.view.search.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class SearchFragmentInjector implements MembersInjector<SearchFragment> {
    public static void injectViewModelProviderFactory(SearchFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public SearchFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(SearchFragment instance) {
        // Whatever the provider returns is assigned without a check, so a null result leaves the
        // field null.
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }
}
