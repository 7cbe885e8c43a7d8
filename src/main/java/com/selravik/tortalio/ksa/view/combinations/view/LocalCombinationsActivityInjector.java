/*
 * Dagger members injector for LocalCombinationsActivity. It holds providers for a fragment
 * DispatchingAndroidInjector and a ViewModelProvider.Factory, and injectMembers writes one value
 * from each into the activity's fields, the dispatching injector first.
 */
package com.selravik.tortalio.ksa.view.combinations.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class LocalCombinationsActivityInjector
implements MembersInjector<LocalCombinationsActivity> {
public void injectMembers(LocalCombinationsActivity localCombinationsActivity) {
    // Each call takes a fresh value from its Provider provider. The static inject methods let a single
    // field be set without an injector instance.
    LocalCombinationsActivityInjector.injectDispatchingAndroidInjector(localCombinationsActivity, this.dispatchingAndroidInjectorProvider.get());
    LocalCombinationsActivityInjector.injectViewModelProviderFactory(localCombinationsActivity, this.viewModelProviderFactoryProvider.get());
}

/**
 * Assigns the field directly, so the activity's field must be visible from this package rather
 * than private.
 */
public static void injectDispatchingAndroidInjector(LocalCombinationsActivity localCombinationsActivity, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    localCombinationsActivity.dispatchingAndroidInjector = dispatchingAndroidInjector;
}

private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

/**
 * Takes the dispatching-injector provider first and the factory provider second; both are kept for
 * later injectMembers calls.
 */
public LocalCombinationsActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
}

/**
 * Like injectDispatchingAndroidInjector, it writes the field as given, with no null check.
 */
public static void injectViewModelProviderFactory(LocalCombinationsActivity localCombinationsActivity, ViewModelProvider.Factory viewModelProviderFactory) {
    localCombinationsActivity.viewModelProviderFactory = viewModelProviderFactory;
}

private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;
}
