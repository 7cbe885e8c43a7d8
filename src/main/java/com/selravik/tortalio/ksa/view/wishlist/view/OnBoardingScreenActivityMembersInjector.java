/*
 * Assigns a ViewModelProvider.Factory to the viewModelProviderFactory field of an
 * OnBoardingScreenActivity. injectMembers obtains the factory from the stored provider and
 * forwards it to the static setter, which callers may also use directly.
 */
package com.selravik.tortalio.ksa.view.wishlist.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingScreenActivityMembersInjector implements
        MembersInjector<OnBoardingScreenActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public OnBoardingScreenActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(OnBoardingScreenActivity instance) {
    // A new provider.get() call is made on each injection, so the factory instance depends on the
    // provider's scoping.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    public static void injectViewModelProviderFactory(OnBoardingScreenActivity instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        // This direct write requires the field to be non-private and reachable from this package.
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
