package com.selravik.tortalio.ksa.view.quickadd.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class QuickAddProductBottomSheetInjector implements MembersInjector<QuickAddProductBottomSheet> {

    /**
     * Assigns the factory field on the bottom sheet directly, without checking for null.
     */
    public static void injectViewModelProviderFactory(QuickAddProductBottomSheet instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
