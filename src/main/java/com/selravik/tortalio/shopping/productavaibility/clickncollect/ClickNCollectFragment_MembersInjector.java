package com.selravik.tortalio.shopping.productavaibility.clickncollect;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ClickNCollectFragment_MembersInjector implements MembersInjector<ClickNCollectFragment> {
    /**
     * Sets the factory the fragment builds its view models from. This must run before the fragment
     * reads it.
     */
    public static void injectViewModelProviderFactory(ClickNCollectFragment instance,
                                                      ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
