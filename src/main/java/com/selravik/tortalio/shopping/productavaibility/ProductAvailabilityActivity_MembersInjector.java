/*
 * Fills the two injectable fields of a ProductAvailabilityActivity. injectMembers pulls one value
 * from each stored Provider and hands it to a static setter, which writes the activity field
 * directly. The setters can also be called on their own with values already obtained, and the
 * direct assignment needs the fields to be non-private.
 */
package com.selravik.tortalio.shopping.productavaibility;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class ProductAvailabilityActivity_MembersInjector implements MembersInjector<ProductAvailabilityActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call asks for a new get(). Whether
   * that returns a new object depends on the provider.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ProductAvailabilityActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(ProductAvailabilityActivity instance) {
    // The fragment injector is set first, then the view model factory.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    public static void injectDispatchingAndroidInjector(ProductAvailabilityActivity instance,
                                                        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelProviderFactory(ProductAvailabilityActivity instance,
                                                       ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
