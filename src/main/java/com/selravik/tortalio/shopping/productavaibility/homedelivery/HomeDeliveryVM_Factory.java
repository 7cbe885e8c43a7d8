/*
 * Creates HomeDeliveryViewModel objects from a CheckoutRepository provider. The factory's name
 * differs from the type it produces. Each get() resolves the provider and constructs a new view
 * model.
 */
package com.selravik.tortalio.shopping.productavaibility.homedelivery;

import app.checkout.repository.CheckoutRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeDeliveryVM_Factory implements Factory<HomeDeliveryViewModel> {
    private final Provider<CheckoutRepository> dataSourceProvider;

    public HomeDeliveryVM_Factory(Provider<CheckoutRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public HomeDeliveryViewModel get() {
        return provideInstance(dataSourceProvider);
    }

    public static HomeDeliveryVM_Factory create(Provider<CheckoutRepository> dataSourceProvider) {
        return new HomeDeliveryVM_Factory(dataSourceProvider);
    }

    public static HomeDeliveryViewModel provideInstance(Provider<CheckoutRepository> dataSourceProvider) {
        return new HomeDeliveryViewModel(dataSourceProvider.get());
    }
}
