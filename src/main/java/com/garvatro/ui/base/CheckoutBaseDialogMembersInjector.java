/*
 * Sets the CheckoutProviderFactory field on CheckoutBaseDialog through Dagger's MembersInjector
 * contract. Each injectMembers call takes one value from the stored provider and assigns it
 * through a static helper.
 */
package com.garvatro.ui.base;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The data binding and view model type parameters only mirror the dialog's generic signature. The
 * injected field does not depend on them.
 */
public final class CheckoutBaseDialogMembersInjector<MyDataBinding extends ViewDataBinding, MyViewModel extends DeliveryViewModel> implements MembersInjector<CheckoutBaseDialog<MyDataBinding, MyViewModel>> {
  private final Provider<CheckoutProviderFactory> checkoutProviderFactoryProvider;

  public CheckoutBaseDialogMembersInjector(
      Provider<CheckoutProviderFactory> checkoutProviderFactoryProvider) {
    this.checkoutProviderFactoryProvider = checkoutProviderFactoryProvider;
  }

  @Override
  public void injectMembers(CheckoutBaseDialog<MyDataBinding, MyViewModel> instance) {
    // The provider is asked for a value on every call, so its scope decides whether dialogs share
    // one factory.
    injectCheckoutProviderFactory(instance, checkoutProviderFactoryProvider.get());
  }

  public static <MyDataBinding extends ViewDataBinding, MyViewModel extends DeliveryViewModel> void injectCheckoutProviderFactory(
      CheckoutBaseDialog<MyDataBinding, MyViewModel> instance,
      CheckoutProviderFactory checkoutProviderFactory) {
    // The field must be visible from com.garvatro.ui.base for this assignment to compile.
    instance.checkoutProviderFactory = checkoutProviderFactory;
  }
}
