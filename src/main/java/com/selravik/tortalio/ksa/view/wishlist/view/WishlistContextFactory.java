/*
 * Produces FavoriteTitleVM objects, each constructed from an Android Context taken from the held
 * provider. get() and the static provideInstance both build a new view model per call.
 */
package com.selravik.tortalio.ksa.view.wishlist.view;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishlistContextFactory implements Factory<FavoriteTitleVM> {


    private final Provider<Context> provider;

    public WishlistContextFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public FavoriteTitleVM get() {
        return provideInstance(provider);
    }

    public static WishlistContextFactory create(
            Provider<Context> provider) {
        return new WishlistContextFactory(provider);
    }

    public static FavoriteTitleVM provideInstance(Provider<Context> provider) {
        // The Context is fetched on every call, so each view model gets whatever Context the
        // provider yields at that moment.
        return new FavoriteTitleVM(provider.get());
    }
}
