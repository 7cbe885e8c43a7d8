/*
 * Builds WishlistHomeVM objects, each wrapping a WishlistRepository from the held provider. get()
 * delegates to the static provideInstance, so every call creates a new view model. create()
 * constructs the factory.
 */
package com.selravik.tortalio.ksa.view.wishlist.view;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.di3.WishlistRepository;

public final class WishlistHomeVMFactory implements Factory<WishlistHomeVM> {


    private final Provider<WishlistRepository> provider;

    public WishlistHomeVMFactory(Provider<WishlistRepository> provider) {
        this.provider = provider;
    }

    @Override
    public WishlistHomeVM get() {
        return provideInstance(provider);
    }

    public static WishlistHomeVMFactory create(
            Provider<WishlistRepository> provider) {
        return new WishlistHomeVMFactory(provider);
    }

    public static WishlistHomeVM provideInstance(Provider<WishlistRepository> provider) {
        // The repository comes from a fresh provider.get() on each call and is not cached in this
        // factory.
        return new WishlistHomeVM(provider.get());
    }
}
