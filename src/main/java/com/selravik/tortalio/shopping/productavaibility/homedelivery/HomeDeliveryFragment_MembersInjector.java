package com.selravik.tortalio.shopping.productavaibility.homedelivery;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class HomeDeliveryFragment_MembersInjector implements MembersInjector<HomeDeliveryFragment> {

    /**
     * Gson is handed in rather than built by the fragment. Like the factory below, it is a plain
     * field write.
     */
    public static void injectGson(HomeDeliveryFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectViewModelProviderFactory(HomeDeliveryFragment instance,
                                                       ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
