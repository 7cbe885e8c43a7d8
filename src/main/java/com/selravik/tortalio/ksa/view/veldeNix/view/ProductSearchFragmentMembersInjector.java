/*
 * Injects two ViewModelProvider.Factory fields into a ProductSearchFragment, each taken from its
 * own provider. injectMembers first fills viewModelFactoryBackup through injectViewModelProvider
 * and then fills viewModelProviderFactory. Each value comes from a separate provider.get() call.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSearchFragmentMembersInjector implements
        MembersInjector<ProductSearchFragment> {
    /**
     * Both providers have the same type, so only the order of the constructor arguments decides
     * which field each one fills. The first argument feeds viewModelFactoryBackup.
     */
    private final Provider<ViewModelProvider.Factory> viewModelProviderProvider;
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public ProductSearchFragmentMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelProviderProvider,
            Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderProvider = viewModelProviderProvider;
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(ProductSearchFragment instance) {
        // The backup field is assigned before the main factory. Both are queried fresh on each
        // injection.
        injectViewModelProvider(instance, viewModelProviderProvider.get());
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }


    /**
     * Writes the viewModelFactoryBackup field. viewModelProviderFactory is set by the next setter.
     */
    public static void injectViewModelProvider(ProductSearchFragment instance,
            ViewModelProvider.Factory viewModelFactoryBackup) {
        instance.viewModelFactoryBackup = viewModelFactoryBackup;
    }

    public static void injectViewModelProviderFactory(ProductSearchFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
