/*
 * Builds LoginVM from three dependencies, a UserRepository, a WishlistRepository and a
 * PreferenceStore, each supplied by its own Provider kept in a field. get passes all three
 * providers to the static provideInstance, which pulls one value from each and constructs a new
 * view model per call; create wraps three providers in a new factory.
 */
package com.selravik.tortalio.ksa.view.profile.view.login;

import app.di3.WishlistRepository;

import app.prefs.PreferenceStore;

import app.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVMFactory implements Factory<LoginVM>{

    private final Provider<UserRepository> accountRepositoryProvider;
    private final Provider<WishlistRepository> authRepositoryProvider;
    private final Provider<PreferenceStore> sessionProvider;


    public LoginVMFactory(Provider<UserRepository> accountRepositoryProvider, Provider<WishlistRepository> authRepositoryProvider, Provider<PreferenceStore> sessionProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.sessionProvider = sessionProvider;
    }


    public static LoginVM provideInstance(Provider<UserRepository> accountRepositoryProvider, Provider<WishlistRepository> authRepositoryProvider, Provider<PreferenceStore> sessionProvider) {
        // The providers are read left to right, and their values are passed in the order the
        // LoginVM constructor expects: user repository, wishlist repository, then preference
        // store.
        return new LoginVM(accountRepositoryProvider.get(), authRepositoryProvider.get(), sessionProvider.get());
    }

    @Override
    public LoginVM get() {
        return provideInstance(accountRepositoryProvider, authRepositoryProvider, sessionProvider);
    }

    public static LoginVMFactory create(Provider<UserRepository> accountRepositoryProvider, Provider<WishlistRepository> authRepositoryProvider, Provider<PreferenceStore> sessionProvider) {
        return new LoginVMFactory(accountRepositoryProvider, authRepositoryProvider, sessionProvider);
    }
}
