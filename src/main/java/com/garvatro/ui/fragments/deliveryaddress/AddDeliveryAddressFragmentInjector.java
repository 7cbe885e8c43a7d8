package com.garvatro.ui.fragments.deliveryaddress;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Writes Gson and the ViewModel factory straight into AddDeliveryAddressFragment's fields, so
 * those fields cannot be private.
 */
public final class AddDeliveryAddressFragmentInjector implements MembersInjector<AddDeliveryAddressFragment> {
  public static void injectGson(AddDeliveryAddressFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectViewModelProviderFactory(AddDeliveryAddressFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
