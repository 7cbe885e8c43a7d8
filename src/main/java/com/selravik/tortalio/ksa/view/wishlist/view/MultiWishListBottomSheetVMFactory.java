/*
 * Builds MultiWishListBottomSheetVM objects, each wrapping a WishlistRepository from the held
 * provider. get() delegates to the static provideInstance, so a new view model is created on every
 * call. create() is a static way to construct the factory.
 */
package com.selravik.tortalio.ksa.view.wishlist.view;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.di3.WishlistRepository;

public final class MultiWishListBottomSheetVMFactory implements Factory<MultiWishListBottomSheetVM> {


    private final Provider<WishlistRepository> provider;

    public MultiWishListBottomSheetVMFactory(Provider<WishlistRepository> provider) {
        this.provider = provider;
    }

    @Override
    public MultiWishListBottomSheetVM get() {
        return provideInstance(provider);
    }

    public static MultiWishListBottomSheetVMFactory create(
            Provider<WishlistRepository> provider) {
        return new MultiWishListBottomSheetVMFactory(provider);
    }

    public static MultiWishListBottomSheetVM provideInstance(Provider<WishlistRepository> provider) {
        // The repository is fetched from the provider on each call rather than cached in this
        // factory.
        return new MultiWishListBottomSheetVM(provider.get());
    }
}
