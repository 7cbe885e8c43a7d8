/*
 * Injects an EditNAddDeliveryAddressFragment with a Gson and a ViewModelProvider.Factory.
 * injectMembers reads one value from each stored provider per call, Gson first, and passes each to
 * its static setter. The setters assign the fragment fields directly and are usable on their own
 * when the values are already at hand.
 */
package com.garvatro.ui.fragments.editdeliveryaddress;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNAddDeliveryAddressFragmentInjector implements MembersInjector<EditNAddDeliveryAddressFragment> {
  private final Provider<Gson> gsonProvider;
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public EditNAddDeliveryAddressFragmentInjector(Provider<Gson> gsonProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(EditNAddDeliveryAddressFragment instance) {
    injectGson(instance, gsonProvider.get());
    // Both fields are set before injectMembers returns, so the fragment can rely on them once
    // injection has run.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectGson(EditNAddDeliveryAddressFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectViewModelProviderFactory(EditNAddDeliveryAddressFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
