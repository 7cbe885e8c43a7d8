/*
 * Dagger factory that builds a new UserAddressViewModel on every get() call. The constructor or
 * create() stores a CheckoutRepository provider, and get() delegates to the static
 * provideInstance, which passes one repository from that provider to the view model constructor.
 */
package com.selravik.tortalio.ksa.useraddress.activity;

import app.checkout.repository.CheckoutRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

// Factory for UserAddressViewModel
@SuppressWarnings("unchecked")
public final class AddressPresenterFactory implements Factory<UserAddressViewModel> {
    private final Provider<app.checkout.repository.CheckoutRepository> provider;

    public AddressPresenterFactory(Provider<app.checkout.repository.CheckoutRepository> provider) {
        this.provider = provider;
    }

    @Override
    public UserAddressViewModel get() {
        return provideInstance(provider);
    }

    public static AddressPresenterFactory create(Provider<app.checkout.repository.CheckoutRepository> provider) {
        return new AddressPresenterFactory(provider);
    }

    public static UserAddressViewModel provideInstance(Provider<CheckoutRepository> provider) {
        // provider.get() runs once per view model, so whether repositories are shared depends on
        // the provider's scope.
        return new UserAddressViewModel(provider.get());
    }
}
