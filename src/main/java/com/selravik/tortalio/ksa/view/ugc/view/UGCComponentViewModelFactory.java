/*
 * Builds UGCComponentVM instances, each wrapping a ProductDetailsRepository drawn from the held
 * provider. get() and the static provideInstance follow the same path, so both create a new view
 * model on every call. create() is a static shorthand for the constructor.
 */
package com.selravik.tortalio.ksa.view.ugc.view;

import dagger.internal.Factory;

import javax.inject.Provider;
import di.session.ProductDetailsRepository;

public final class UGCComponentViewModelFactory implements Factory<UGCComponentVM> {

    private final Provider<ProductDetailsRepository> provider;


    public UGCComponentViewModelFactory(
            Provider<ProductDetailsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public UGCComponentVM get() {
        return provideInstance(provider);
    }

    public static UGCComponentViewModelFactory create(
            Provider<ProductDetailsRepository> provider) {
        return new UGCComponentViewModelFactory(provider);
    }

    public static UGCComponentVM provideInstance(Provider<ProductDetailsRepository> provider) {
        // provider.get() runs on each call, so the view model receives whatever repository the
        // provider returns at that moment.
        return new UGCComponentVM(provider.get());
    }
}
