/*
 * Supplies VeldeNixVM instances built from a VeldeNixRepository provider. get() routes through the
 * static provideInstance, so both entry points build objects the same way. create() is a static
 * alternative to the constructor.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view;

import dagger.internal.Factory;

import javax.inject.Provider;
import di.reason.VeldeNixRepository;

/**
 * Each get() creates a new VeldeNixVM around whatever repository the provider returns.
 */
public final class VeldeNixVMFactory implements Factory<VeldeNixVM> {


    private final Provider<VeldeNixRepository> provider;


    public VeldeNixVMFactory(Provider<VeldeNixRepository> provider) {
        this.provider = provider;
    }

    @Override
    public VeldeNixVM get() {
        return provideInstance(provider);
    }

    public static VeldeNixVMFactory create(
            Provider<VeldeNixRepository> provider) {
        return new VeldeNixVMFactory(provider);
    }

    public static VeldeNixVM provideInstance(Provider<VeldeNixRepository> provider) {
        // The static form lets callers build a view model from any provider without holding a
        // factory instance.
        return new VeldeNixVM(provider.get());
    }
}
