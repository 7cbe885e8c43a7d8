/*
 * Creates EditNAddDeliveryAddressViewModel instances for Dagger from a CheckoutRepository
 * provider. get delegates to the static provideInstance, which reads the provider once and passes
 * the repository to the view model constructor, so each get yields a separate view model.
 */
package com.garvatro.ui.fragments.editdeliveryaddress;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditDeliveryAddressHelperFactory implements Factory<EditNAddDeliveryAddressViewModel> {
  private final Provider<app.checkout.repository.CheckoutRepository> repositoryProvider;

  public EditDeliveryAddressHelperFactory(
      Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditNAddDeliveryAddressViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static EditDeliveryAddressHelperFactory create(
      Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    // Static alternative to the constructor; nothing is cached.
    return new EditDeliveryAddressHelperFactory(repositoryProvider);
  }

  public static EditNAddDeliveryAddressViewModel provideInstance(
      Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    return new EditNAddDeliveryAddressViewModel(repositoryProvider.get());
  }
}
