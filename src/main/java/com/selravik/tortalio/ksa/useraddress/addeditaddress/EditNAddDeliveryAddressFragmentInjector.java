/*
 * Members injector for EditNAddDeliveryAddressFragment. Its two static methods write the
 * view-model factory and the Gson instance into the fragment's fields, while injectMembers itself
 * sets nothing.
 */
package com.selravik.tortalio.ksa.useraddress.addeditaddress;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class EditNAddDeliveryAddressFragmentInjector implements MembersInjector<EditNAddDeliveryAddressFragment> {

  public EditNAddDeliveryAddressFragmentInjector() {
  }

  @Override
  public void injectMembers(EditNAddDeliveryAddressFragment instance) {
    // Members are set through the static inject methods.
  }

  public static void injectViewModelProviderFactory(EditNAddDeliveryAddressFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectGson(EditNAddDeliveryAddressFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
