/*
 * Sets a PickUpHomeFragment's viewModelProviderFactory field. For each injectMembers call the
 * stored provider supplies a factory, which the static setter writes straight into the fragment;
 * the setter can also be used alone when the factory is already known.
 */
package com.garvatro.ui.fragments.pickup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpHomeFragmentInjector implements MembersInjector<PickUpHomeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public PickUpHomeFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(PickUpHomeFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(PickUpHomeFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
