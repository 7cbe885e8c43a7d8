package com.selravik.tortalio.shopping.productavaibility.clickncollect;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class SelectCollectionPointBottomSheet_MembersInjector implements MembersInjector<SelectCollectionPointBottomSheet> {

    /**
     * Sets the factory the sheet builds its view models from, as a plain field write with no null
     * check.
     */
    public static void injectViewModelProviderFactory(SelectCollectionPointBottomSheet instance,
                                                       ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
