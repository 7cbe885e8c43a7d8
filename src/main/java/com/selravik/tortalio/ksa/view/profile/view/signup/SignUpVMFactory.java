/*
 * Builds SignUpVM instances from three providers, for a UserRepository, a WishlistRepository and a
 * PreferenceStore, held as fields in that order.
 */
package com.selravik.tortalio.ksa.view.profile.view.signup;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.prefs.PreferenceStore;
import app.user.repository.UserRepository;
import app.di3.WishlistRepository;

public final class SignUpVMFactory implements Factory<SignUpVM> {
    private final Provider<UserRepository> firstProvider;
    private final Provider<WishlistRepository> secondProvider;
    private final Provider<PreferenceStore> thirdProvider;

    public SignUpVMFactory(Provider<UserRepository> firstProvider, Provider<WishlistRepository> secondProvider, Provider<PreferenceStore> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static SignUpVM provideInstance(Provider<UserRepository> firstProvider, Provider<WishlistRepository> secondProvider, Provider<PreferenceStore> thirdProvider) {
        // Arguments are evaluated left to right, so the user repository provider is asked first.
        // The parameter order here must match SignUpVM's constructor, and all three values are
        // fetched again for every view model built.
        return new SignUpVM(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    @Override
    public SignUpVM get() {
        // Delegating to the static method keeps one construction path for both the factory
        // instance and callers that only have the providers.
        return provideInstance(this.firstProvider, this.secondProvider, this.thirdProvider);
    }

    public static SignUpVMFactory create(Provider<UserRepository> firstProvider, Provider<WishlistRepository> secondProvider, Provider<PreferenceStore> thirdProvider) {
        return new SignUpVMFactory(firstProvider, secondProvider, thirdProvider);
    }
}
