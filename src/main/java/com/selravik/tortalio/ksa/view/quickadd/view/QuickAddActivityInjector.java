/*
 * Gives a QuickAddActivity its fragment DispatchingAndroidInjector and its
 * ViewModelProvider.Factory. Both come from providers stored at construction; injectMembers
 * fetches each once and routes it through the matching static setter, which writes the activity's
 * field directly and replaces any earlier value.
 */
package com.selravik.tortalio.ksa.view.quickadd.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class QuickAddActivityInjector implements MembersInjector<QuickAddActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public QuickAddActivityInjector(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(QuickAddActivity instance) {
        // The dispatching injector is set before the view model factory. An exception while
        // fetching it leaves both fields untouched, while one from the second provider leaves only
        // the first field set.
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }

    public static void injectDispatchingAndroidInjector(QuickAddActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelProviderFactory(QuickAddActivity instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
