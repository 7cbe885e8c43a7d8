package com.selravik.tortalio.ksa.view.combinations.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import sl.a_2;

/**
 * Dagger members injector for LocalCombinationsActivity. It writes both fields directly, so they
 * must stay non-private.
 */
public final class LocalCombinationsActivityInjector
implements MembersInjector<LocalCombinationsActivity> {
public void injectMembers(LocalCombinationsActivity localCombinationsActivity) {
    // Each call takes a fresh value from its a_2 provider. The static inject methods let a single
    // field be set without an injector instance.
    LocalCombinationsActivityInjector.injectDispatchingAndroidInjector(localCombinationsActivity, this.dispatchingAndroidInjectorProvider.get());
    LocalCombinationsActivityInjector.injectViewModelProviderFactory(localCombinationsActivity, this.viewModelProviderFactoryProvider.get());
}

public static void injectDispatchingAndroidInjector(LocalCombinationsActivity localCombinationsActivity, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    localCombinationsActivity.dispatchingAndroidInjector = dispatchingAndroidInjector;
}

private final a_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

public LocalCombinationsActivityInjector(a_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider, a_2<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
}

public static void injectViewModelProviderFactory(LocalCombinationsActivity localCombinationsActivity, ViewModelProvider.Factory viewModelProviderFactory) {
    localCombinationsActivity.viewModelProviderFactory = viewModelProviderFactory;
}

private final a_2<ViewModelProvider.Factory> viewModelProviderFactoryProvider;
}
