/*
 * Builds UpdatePasswordVM instances from a UserRepository provider. The get method delegates to
 * the static provideInstance, so both paths construct the view model the same way, and create only
 * wraps the constructor.
 */
package com.selravik.tortalio.ksa.view.profile.view.password;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.user.repository.UserRepository;

public final class UpdatePasswordVMFactory implements Factory<UpdatePasswordVM>  {
    private final Provider<UserRepository> provider;

    public UpdatePasswordVMFactory(Provider<UserRepository> provider) {
        this.provider = provider;
    }

    @Override
    public UpdatePasswordVM get() {
        return provideInstance(this.provider);
    }

    public static UpdatePasswordVMFactory create(Provider<UserRepository> provider) {
        return new UpdatePasswordVMFactory(provider);
    }

    public static UpdatePasswordVM provideInstance(Provider<UserRepository> provider) {
        // A new view model is made on every call, using whatever repository the provider returns
        // at that moment.
        return new UpdatePasswordVM(provider.get());
    }
}
