package com.selravik.tortalio.ksa.view.ugc.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Fills the fragment injector and the view model factory; each setter touches only its own field,
 * so the order does not matter.
 */
public final class UGCDetailActivityMembersInjector implements
        MembersInjector<UGCDetailActivity> {

    public static void injectDispatchingAndroidInjector(UGCDetailActivity instance,
            DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelProviderFactory(UGCDetailActivity instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
