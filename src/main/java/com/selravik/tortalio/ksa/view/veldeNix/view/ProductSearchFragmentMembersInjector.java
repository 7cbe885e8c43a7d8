package com.selravik.tortalio.ksa.view.veldeNix.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ProductSearchFragmentMembersInjector implements
        MembersInjector<ProductSearchFragment> {

    /**
     * Sets viewModelFactoryBackup, not viewModelProviderFactory; each setter fills only its own
     * field, so both fields need their own call.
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
