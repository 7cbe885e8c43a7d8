/*
 * Fills two fields on a UGCDetailActivity: the DispatchingAndroidInjector for Fragment types and
 * the ViewModelProvider.Factory. injectMembers takes one value from each stored provider and hands
 * it to the matching static setter. Each setter assigns its field directly and can also be called
 * on its own with a ready value.
 */
package com.selravik.tortalio.ksa.view.ugc.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class UGCDetailActivityMembersInjector implements
        MembersInjector<UGCDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public UGCDetailActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(UGCDetailActivity instance) {
    // The dispatching injector is assigned before the view model factory, and each provider is
    // queried once per injectMembers call.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }


    public static void injectDispatchingAndroidInjector(UGCDetailActivity instance,
            DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        // The field is assigned directly from another class, so it cannot be private and must be
        // visible within this package.
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelProviderFactory(UGCDetailActivity instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
