/*
 * Injects a Gson instance and a view model factory into a HomeDeliveryFragment. injectMembers
 * resolves each provider and passes the value to the matching static setter, which writes the
 * fragment field. Gson is set before the factory.
 */
package com.selravik.tortalio.shopping.productavaibility.homedelivery;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeDeliveryFragment_MembersInjector implements MembersInjector<HomeDeliveryFragment> {
  private final Provider<Gson> gsonProvider;
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public HomeDeliveryFragment_MembersInjector(Provider<Gson> gsonProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(HomeDeliveryFragment instance) {
    injectGson(instance, gsonProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    /**
     * Assigns without checks, so calling it again replaces the previous instance.
     */
    public static void injectGson(HomeDeliveryFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectViewModelProviderFactory(HomeDeliveryFragment instance,
                                                       ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
