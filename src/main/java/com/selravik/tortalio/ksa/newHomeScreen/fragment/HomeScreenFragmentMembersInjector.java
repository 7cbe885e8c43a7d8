/*
 * Dagger members injector for HomeScreenFragment. injectMembers leaves the instance untouched; the
 * two static methods assign the fragment's viewModelProviderFactory and homeScreenRepo fields
 * directly, so each field stays unset until a caller invokes its method.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import di.api.HomeScreenRepository;

public final class HomeScreenFragmentMembersInjector implements MembersInjector<HomeScreenFragment> {
    @Override
    public void injectMembers(HomeScreenFragment instance) {
        // Members are set through the static inject methods.
    }


    public static void injectViewModelProviderFactory(HomeScreenFragment instance,
                                                      ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

    /**
     * Independent of the factory injection above; the two calls can run in either order.
     */
    public static void injectHomeScreenRepo(HomeScreenFragment instance,
                                            HomeScreenRepository homeScreenRepo) {
        instance.homeScreenRepo = homeScreenRepo;
    }

}
