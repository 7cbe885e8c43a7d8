/*
 * Dagger factory that builds a new EditDeliveryAddressVM on every get() call. The constructor or
 * create() keeps a CheckoutRepository provider, and the static provideInstance passes one
 * repository from it to the view model constructor.
 */
package com.selravik.tortalio.ksa.useraddress.addeditaddress;

import app.checkout.repository.CheckoutRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

// Factory for EditDeliveryAddressVM
@SuppressWarnings("unchecked")
public final class EditDeliveryAddressVMFactory implements Factory<EditDeliveryAddressVM>
{

    public EditDeliveryAddressVMFactory(Provider<CheckoutRepository> provider)
    {
        this.provider = provider;
    }

    /**
     * Declared after the constructor but final and set there; it is the factory's only state and
     * is read on each get().
     */
    private final Provider<app.checkout.repository.CheckoutRepository> provider;

    @Override
    public EditDeliveryAddressVM get()
    {
        return provideInstance(provider);
    }

    public static EditDeliveryAddressVM provideInstance(Provider<CheckoutRepository> provider)
    {
        return new EditDeliveryAddressVM(provider.get());
    }
    public static EditDeliveryAddressVMFactory create(Provider<CheckoutRepository> provider)
    {
        return new EditDeliveryAddressVMFactory(provider);
    }

}
