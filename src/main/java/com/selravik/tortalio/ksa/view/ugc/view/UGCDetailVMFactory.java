/*
 * Creates UGCDetailVM objects from a ProductDetailsRepository provider. get() delegates to the
 * static provideInstance, which builds a new view model on each call. create() wraps the
 * constructor.
 */
package com.selravik.tortalio.ksa.view.ugc.view;

import dagger.internal.Factory;

import javax.inject.Provider;
import di.session.ProductDetailsRepository;

public final class UGCDetailVMFactory implements Factory<UGCDetailVM> {


    private final Provider<ProductDetailsRepository> provider;

    public UGCDetailVMFactory(Provider<ProductDetailsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public UGCDetailVM get() {
        return provideInstance(provider);
    }

    public static UGCDetailVMFactory create(
            Provider<ProductDetailsRepository> provider) {
        return new UGCDetailVMFactory(provider);
    }

    public static UGCDetailVM provideInstance(Provider<ProductDetailsRepository> provider) {
        // Each call fetches the repository from the provider again and constructs a separate
        // UGCDetailVM.
        return new UGCDetailVM(provider.get());
    }
}
