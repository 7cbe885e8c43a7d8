/*
 * Wires a DeliveryAndPickupBottomSheetFragment's viewModelProviderFactory field to the
 * ViewModelProvider.Factory that the stored provider supplies.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryAndPickupBottomSheetFragmentInjector implements MembersInjector<DeliveryAndPickupBottomSheetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public DeliveryAndPickupBottomSheetFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(DeliveryAndPickupBottomSheetFragment instance) {
    // Fetching and assigning are split: this method fetches from the provider and the static
    // helper assigns. Callers that already hold a factory can call the helper alone.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(DeliveryAndPickupBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
