/*
 * Members injector for AddressListFragment. The static setters assign the view-model factory and
 * Gson directly to the fragment's fields, and injectMembers leaves them unchanged.
 */
package com.selravik.tortalio.ksa.useraddress.addresslist;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

//Injector for AddressListFragment
public final class AddressListFragmentInjector implements MembersInjector<AddressListFragment> {

  @Override
  public void injectMembers(AddressListFragment instance) {
    // Members are set through the static inject methods.
  }

  public static void injectViewModelProviderFactory(AddressListFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectGson(AddressListFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
