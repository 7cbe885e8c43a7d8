package com.selravik.tortalio.ksa.view.profile.view.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class AccountSettingsFragmentInjector implements MembersInjector<AccountSettingsFragment> {
    /**
     * Sets the fragment's factory field directly; the field must be reachable from this package.
     */
    public static void injectViewModelProviderFactory(AccountSettingsFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
