/*
 * Produces EditProfileVM objects, each built around the UserRepository that the stored provider
 * yields. The instance method get and the static provideInstance share one construction path, and
 * create only wraps the constructor.
 */
package com.selravik.tortalio.ksa.view.profile.view.profile;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.user.repository.UserRepository;

public final class EditProfileVMFactory implements Factory<EditProfileVM>  {
    private final Provider<UserRepository> provider;

    public EditProfileVMFactory(Provider<UserRepository> provider) {
        this.provider = provider;
    }

    @Override
    public EditProfileVM get() {
        return provideInstance(this.provider);
    }

    public static EditProfileVMFactory create(Provider<UserRepository> provider) {
        return new EditProfileVMFactory(provider);
    }

    public static EditProfileVM provideInstance(Provider<UserRepository> provider) {
        // Calling get twice builds two distinct view models, even if the provider hands back the
        // same repository.
        return new EditProfileVM(provider.get());
    }
}
