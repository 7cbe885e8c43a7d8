/*
 * Injects a ViewModelProvider.Factory into an AccountSettingsFragment. Each injectMembers call
 * asks the held provider for one and assigns it to the fragment's field through the static setter.
 */
package com.selravik.tortalio.ksa.view.profile.view.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsFragmentInjector implements MembersInjector<AccountSettingsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public AccountSettingsFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(AccountSettingsFragment instance) {
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(AccountSettingsFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        // Writing the field directly means it must not be private in AccountSettingsFragment; the
        // assignment overwrites any value set before.
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
