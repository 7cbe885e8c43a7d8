package com.selravik.tortalio.ksa.view.quickadd.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class QuickAddActivityInjector implements MembersInjector<QuickAddActivity> {
    /**
     * Stores the fragment injector and the view model factory in separate fields; neither setter
     * depends on the other.
     */
    public static void injectDispatchingAndroidInjector(QuickAddActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelProviderFactory(QuickAddActivity instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
