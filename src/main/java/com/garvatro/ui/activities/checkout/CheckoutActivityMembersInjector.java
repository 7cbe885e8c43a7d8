/*
 * Fills CheckoutActivity's dependency fields through Dagger's MembersInjector contract. Five
 * javax.inject providers are held. Each injectMembers call asks every provider for a value once,
 * in a fixed order, and assigns it to the matching activity field through a static helper. The
 * helpers write the fields directly, so those fields must be visible from this package. Whether a
 * provider returns a shared or a fresh object depends on how that binding is scoped.
 */
package com.garvatro.ui.activities.checkout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvatro.ui.base.CheckoutProviderFactory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.prefs.PreferenceStore;

public final class CheckoutActivityMembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<CheckoutProviderFactory> checkoutProviderFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PreferenceStore> preferencesHelperProvider;

  /**
   * The providers are only stored here. No value is requested until injectMembers runs.
   */
  public CheckoutActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<CheckoutProviderFactory> checkoutProviderFactoryProvider,
      Provider<Gson> gsonProvider,
      Provider<PreferenceStore> preferencesHelperProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.checkoutProviderFactoryProvider = checkoutProviderFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * The fields are filled in the order they are listed: the fragment injector, the view model
   * factory, the checkout provider factory, Gson, and then preferences. A provider that throws
   * leaves the fields after it unset.
   */
  @Override
  public void injectMembers(CheckoutActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectCheckoutProviderFactory(instance, checkoutProviderFactoryProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Each static helper sets one field and can be called on its own without building the injector.
   */
  public static void injectDispatchingAndroidInjector(CheckoutActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelProviderFactory(CheckoutActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectCheckoutProviderFactory(CheckoutActivity instance,
      CheckoutProviderFactory checkoutProviderFactory) {
    instance.checkoutProviderFactory = checkoutProviderFactory;
  }

  public static void injectGson(CheckoutActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The PreferenceStore is stored in the activity's preferencesHelper field.
   */
  public static void injectPreferencesHelper(CheckoutActivity instance,
      PreferenceStore preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
