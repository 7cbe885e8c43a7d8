/*
 * Fills an AddDeliveryAddressFragment's gson and viewModelProviderFactory fields. injectMembers
 * asks each held Dagger provider for one value per call and passes it to the matching static
 * setter. The setters write the fields directly and can also be called on their own with values
 * already in hand.
 */
package com.garvatro.ui.fragments.deliveryaddress;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeliveryAddressFragmentInjector implements MembersInjector<AddDeliveryAddressFragment> {
  private final Provider<Gson> gsonProvider;
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public AddDeliveryAddressFragmentInjector(Provider<Gson> gsonProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(AddDeliveryAddressFragment instance) {
    // The providers are queried on every injection, so repeated calls may hand the fragment
    // different objects.
    injectGson(instance, gsonProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectGson(AddDeliveryAddressFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectViewModelProviderFactory(AddDeliveryAddressFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
