package com.garvatro.ui.fragments.editdeliveryaddress;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Injects Gson and the ViewModel factory by direct field writes. The two methods are independent
 * and may run in either order.
 */
public final class EditNAddDeliveryAddressFragmentInjector implements MembersInjector<EditNAddDeliveryAddressFragment> {
  public static void injectGson(EditNAddDeliveryAddressFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectViewModelProviderFactory(EditNAddDeliveryAddressFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
