/*
 * Assigns a ViewModelProvider.Factory to the viewModelProviderFactory field of a
 * CodeSearchFragment. injectMembers fetches the factory from the stored provider and forwards it
 * to the static setter, which can also be called on its own.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeSearchFragmentMembersInjector implements
        MembersInjector<CodeSearchFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public CodeSearchFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(CodeSearchFragment instance) {
        // The provider is asked again on each injection, so repeated calls can assign different
        // factories depending on how the provider is scoped.
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }


    public static void injectViewModelProviderFactory(CodeSearchFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        // This direct assignment requires the field to be non-private and visible within this
        // package.
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
