/*
 * Supplies an UpdatePasswordFragment with its ViewModelProvider.Factory. The injector holds a
 * provider, and each injectMembers call fetches one factory from it and hands it to the static
 * setter, which writes the fragment's field directly.
 */
package com.selravik.tortalio.ksa.view.profile.view.password;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordFragmentInjector implements MembersInjector<UpdatePasswordFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public UpdatePasswordFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(UpdatePasswordFragment instance) {
        // The factory is fetched here, when injection runs, so the provider is asked once for each
        // fragment injected.
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(UpdatePasswordFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
