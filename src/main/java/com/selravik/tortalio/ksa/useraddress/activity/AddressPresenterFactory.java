package com.selravik.tortalio.ksa.useraddress.activity;

import app.checkout.repository.CheckoutRepository;
import dagger.internal.Factory;
import sl.a_2;

// Factory for UserAddressViewModel
@SuppressWarnings("unchecked")
public final class AddressPresenterFactory implements Factory<UserAddressViewModel> {
    private final a_2<app.checkout.repository.CheckoutRepository> provider;

    public AddressPresenterFactory(a_2<app.checkout.repository.CheckoutRepository> provider) {
        this.provider = provider;
    }

    @Override
    public UserAddressViewModel get() {
        return provideInstance(provider);
    }

    public static AddressPresenterFactory create(a_2<app.checkout.repository.CheckoutRepository> provider) {
        return new AddressPresenterFactory(provider);
    }

    /**
     * Each call builds a new UserAddressViewModel with the repository returned by provider.get()
     * at that moment. Nothing is cached.
     */
    public static UserAddressViewModel provideInstance(a_2<CheckoutRepository> provider) {
        return new UserAddressViewModel(provider.get());
    }
}
