/*
 * Assigns a ViewModelProvider.Factory to the viewModelProviderFactory field of a
 * NumberSearchFragment. injectMembers pulls the factory from the stored provider and passes it to
 * the static setter, which callers may also invoke directly.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NumberSearchFragmentMembersInjector implements
        MembersInjector<NumberSearchFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public NumberSearchFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(NumberSearchFragment instance) {
        // A new provider.get() call is made on every injection, so whether instances share a
        // factory depends on the provider's scoping.
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }


    public static void injectViewModelProviderFactory(NumberSearchFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        // The field is written directly from another class, so it must stay non-private and
        // package-visible.
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
