/*
 * Assigns the fragment's viewModelProviderFactory field from a Provider handed to the constructor.
 * injectMembers fetches one factory per call and stores it via the static setter, which can also
 * be used directly and replaces any earlier value.
 */
package com.selravik.tortalio.ksa.view.profile.view.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {

    @Override
    public void injectMembers(LoginFragment instance) {
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(
            LoginFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public LoginFragmentMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }
}
