/*
 * Assigns a ViewModelProvider.Factory to a QuickAddProductBottomSheet, taking it from a provider
 * each time injectMembers runs. The static setter does the assignment and can be called directly
 * when a factory is already at hand.
 */
package com.selravik.tortalio.ksa.view.quickadd.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAddProductBottomSheetInjector implements MembersInjector<QuickAddProductBottomSheet> {
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public QuickAddProductBottomSheetInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(QuickAddProductBottomSheet instance) {
        // Injecting the same sheet twice replaces the first factory with whatever the provider
        // returns next.
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }


    public static void injectViewModelProviderFactory(QuickAddProductBottomSheet instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
