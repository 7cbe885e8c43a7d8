/*
 * Sets a PoliciesFragment's viewModelProviderFactory field from a stored provider, and fetches the
 * factory when injectMembers runs rather than when the injector is built.
 */
package com.selravik.tortalio.ksa.view.profile.view.policies;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoliciesFragmentInjector implements MembersInjector<PoliciesFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public PoliciesFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(PoliciesFragment instance) {
        // A null provider passed to the constructor is not caught there; it surfaces as a
        // NullPointerException on this call.
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(PoliciesFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
