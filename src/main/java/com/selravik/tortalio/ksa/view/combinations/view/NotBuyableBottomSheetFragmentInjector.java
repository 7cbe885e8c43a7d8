/*
 * Dagger members injector that sets the viewModelProviderFactory field on
 * NotBuyableBottomSheetFragment from a single provider; injectMembers takes a fresh factory from
 * it on each call.
 */
package com.selravik.tortalio.ksa.view.combinations.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotBuyableBottomSheetFragmentInjector
implements MembersInjector<NotBuyableBottomSheetFragment> {
public void injectMembers(NotBuyableBottomSheetFragment notBuyableBottomSheetFragment) {
    NotBuyableBottomSheetFragmentInjector.injectViewModelProviderFactory(notBuyableBottomSheetFragment, this.viewModelProviderFactoryProvider.get());
}

private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

public NotBuyableBottomSheetFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
}

/**
 * Writes the field directly, so it cannot be private, and callers can use it without an injector
 * instance.
 */
public static void injectViewModelProviderFactory(NotBuyableBottomSheetFragment notBuyableBottomSheetFragment, ViewModelProvider.Factory viewModelProviderFactory) {
    notBuyableBottomSheetFragment.viewModelProviderFactory = viewModelProviderFactory;
}
}
