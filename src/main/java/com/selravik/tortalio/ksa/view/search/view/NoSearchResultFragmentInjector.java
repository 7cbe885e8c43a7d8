/*
 * Places a ViewModelProvider.Factory into a NoSearchResultFragment. injectMembers asks the stored
 * provider for one and passes it to the static setter, which writes the fragment's field directly.
 */
package com.selravik.tortalio.ksa.view.search.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class NoSearchResultFragmentInjector implements MembersInjector<NoSearchResultFragment> {
    public static void injectViewModelProviderFactory(NoSearchResultFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public NoSearchResultFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(NoSearchResultFragment instance) {
        // The provider is asked on each injection, so injecting two fragments in turn triggers two
        // separate get calls.
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }
}
