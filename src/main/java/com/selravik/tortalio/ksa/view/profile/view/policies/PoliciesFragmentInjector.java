package com.selravik.tortalio.ksa.view.profile.view.policies;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class PoliciesFragmentInjector implements MembersInjector<PoliciesFragment> {

    /**
     * Writes the factory directly into the fragment field, which must not be private.
     */
    public static void injectViewModelProviderFactory(PoliciesFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
