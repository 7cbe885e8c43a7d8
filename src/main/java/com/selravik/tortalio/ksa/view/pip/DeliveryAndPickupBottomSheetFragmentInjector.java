package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class DeliveryAndPickupBottomSheetFragmentInjector implements MembersInjector<DeliveryAndPickupBottomSheetFragment> {
  /**
   * Direct assignment with no null check; a second call replaces the factory from the first.
   */
  public static void injectViewModelProviderFactory(DeliveryAndPickupBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
