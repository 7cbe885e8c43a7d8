package com.garvatro.ui.fragments.deliveryoptions;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Assigns the ViewModel factory directly to the fragment's field, which must stay visible to this
 * package.
 */
public final class SelectDeliveryOptionFragmentInjector implements MembersInjector<SelectDeliveryOptionFragment> {
  public static void injectViewModelProviderFactory(SelectDeliveryOptionFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
