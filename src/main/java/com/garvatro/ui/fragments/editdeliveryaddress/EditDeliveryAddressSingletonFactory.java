/*
 * Dependency-free Dagger factory for EditDeliveryAddressViewModel: create returns one static
 * INSTANCE to all callers, while get and provideInstance each construct a new view model.
 */
package com.garvatro.ui.fragments.editdeliveryaddress;

import dagger.internal.Factory;

public final class EditDeliveryAddressSingletonFactory implements Factory<EditDeliveryAddressViewModel> {
  private static final EditDeliveryAddressSingletonFactory INSTANCE = new EditDeliveryAddressSingletonFactory();

  @Override
  public EditDeliveryAddressViewModel get() {
    return provideInstance();
  }

  public static EditDeliveryAddressSingletonFactory create() {
    return INSTANCE;
  }

  public static EditDeliveryAddressViewModel provideInstance() {
    return new EditDeliveryAddressViewModel();
  }
}
