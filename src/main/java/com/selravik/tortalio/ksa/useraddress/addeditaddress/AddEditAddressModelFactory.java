/*
 * Dagger factory for SharedAddressViewModel, which needs no dependencies: create() hands back one
 * shared factory, while get() and provideInstance() build a new view model on every call.
 */
package com.selravik.tortalio.ksa.useraddress.addeditaddress;

import dagger.internal.Factory;

//Factory for SharedAddressViewModel
@SuppressWarnings("unchecked")
public final class AddEditAddressModelFactory implements Factory<SharedAddressViewModel>
{
    /**
     * The factory holds no state, so one eagerly built instance serves every create() call.
     */
    private static final AddEditAddressModelFactory INSTANCE = new AddEditAddressModelFactory();

    @Override
    public SharedAddressViewModel get()
    {
        return provideInstance();
    }

    public static SharedAddressViewModel provideInstance()
    {
        return new SharedAddressViewModel();
    }

    public static AddEditAddressModelFactory create()
    {
        return INSTANCE;
    }

}
