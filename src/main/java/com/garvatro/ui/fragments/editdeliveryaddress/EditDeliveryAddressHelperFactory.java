package com.garvatro.ui.fragments.editdeliveryaddress;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates EditDeliveryAddressViewModel2, not EditDeliveryAddressViewModel, from the checkout
 * repository.
 */
public final class EditDeliveryAddressHelperFactory implements Factory<EditDeliveryAddressViewModel2> {
  private final Provider<app.checkout.repository.CheckoutRepository> repositoryProvider;

  public EditDeliveryAddressHelperFactory(
      Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditDeliveryAddressViewModel2 get() {
    return provideInstance(repositoryProvider);
  }

  public static EditDeliveryAddressHelperFactory create(
      Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    return new EditDeliveryAddressHelperFactory(repositoryProvider);
  }

  /**
   * The repository provider is queried on each call, so every view model gets whatever that
   * provider supplies at that moment.
   */
  public static EditDeliveryAddressViewModel2 provideInstance(
      Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    return new EditDeliveryAddressViewModel2(repositoryProvider.get());
  }
}
