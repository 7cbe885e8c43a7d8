/*
 * Sets the CheckoutProviderFactory field on CheckoutBaseBottomSheetDialogFragment through Dagger's
 * MembersInjector contract. Each injectMembers call takes one value from the stored provider and
 * assigns it through a static helper.
 */
package com.garvatro.ui.base;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type parameters only mirror the fragment's generic signature, so one injector type fits any
 * binding and view model pairing. Injection does not depend on them.
 */
public final class CheckoutBaseBottomSheetDialogFragmentMembersInjector<MyDataBinding extends ViewDataBinding, MyViewModel extends DeliveryViewModel> implements MembersInjector<CheckoutBaseBottomSheetDialogFragment<MyDataBinding, MyViewModel>> {
  private final Provider<CheckoutProviderFactory> checkoutProviderFactoryProvider;

  public CheckoutBaseBottomSheetDialogFragmentMembersInjector(
      Provider<CheckoutProviderFactory> checkoutProviderFactoryProvider) {
    this.checkoutProviderFactoryProvider = checkoutProviderFactoryProvider;
  }

  @Override
  public void injectMembers(
      CheckoutBaseBottomSheetDialogFragment<MyDataBinding, MyViewModel> instance) {
    // The provider is asked for a value on every call, so each injected fragment gets whatever the
    // binding's scope hands out.
    injectCheckoutProviderFactory(instance, checkoutProviderFactoryProvider.get());
  }

  /**
   * The static helper repeats the class's type bounds so it accepts the same fragment types as
   * injectMembers.
   */
  public static <MyDataBinding extends ViewDataBinding, MyViewModel extends DeliveryViewModel> void injectCheckoutProviderFactory(
      CheckoutBaseBottomSheetDialogFragment<MyDataBinding, MyViewModel> instance,
      CheckoutProviderFactory checkoutProviderFactory) {
    // The field must be visible from com.garvatro.ui.base for this assignment to compile.
    instance.checkoutProviderFactory = checkoutProviderFactory;
  }
}
