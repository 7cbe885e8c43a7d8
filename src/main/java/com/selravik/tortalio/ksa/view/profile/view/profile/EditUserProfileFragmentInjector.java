/*
 * Fills an EditUserProfileFragment's viewModelProviderFactory field. injectMembers pulls one
 * factory from the stored provider and passes it to the static method, which can also be called
 * directly to set the field without a provider.
 */
package com.selravik.tortalio.ksa.view.profile.view.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserProfileFragmentInjector implements MembersInjector<EditUserProfileFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public EditUserProfileFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(EditUserProfileFragment instance) {
        // Whatever the provider returns, including null, is written to the field without a check.
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(EditUserProfileFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
