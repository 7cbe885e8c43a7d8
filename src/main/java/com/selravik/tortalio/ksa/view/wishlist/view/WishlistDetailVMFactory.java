/*
 * Creates WishlistDetailVM objects from a WishlistRepository provider. get() delegates to the
 * static provideInstance, which builds a new view model on every call. create() wraps the
 * constructor.
 */
package com.selravik.tortalio.ksa.view.wishlist.view;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.di3.WishlistRepository;

public final class WishlistDetailVMFactory implements Factory<WishlistDetailVM> {


    private final Provider<WishlistRepository> provider;

    public WishlistDetailVMFactory(Provider<WishlistRepository> provider) {
        this.provider = provider;
    }

    @Override
    public WishlistDetailVM get() {
        return provideInstance(provider);
    }

    public static WishlistDetailVMFactory create(
            Provider<WishlistRepository> provider) {
        return new WishlistDetailVMFactory(provider);
    }

    public static WishlistDetailVM provideInstance(Provider<WishlistRepository> provider) {
        // The repository is taken from the provider on each call and passed straight into the new
        // view model.
        return new WishlistDetailVM(provider.get());
    }
}
