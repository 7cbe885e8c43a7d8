/*
 * Builds DeliveryOptionViewModel with no inputs; create always returns the one shared factory
 * INSTANCE, yet each get or provideInstance call makes a fresh view model.
 */
package com.garvatro.ui.fragments.deliveryoptions;

import dagger.internal.Factory;

public final class DeliveryOptionSingletonFactory implements Factory<DeliveryOptionViewModel> {
  private static final DeliveryOptionSingletonFactory INSTANCE = new DeliveryOptionSingletonFactory();

  @Override
  public DeliveryOptionViewModel get() {
    return provideInstance();
  }

  public static DeliveryOptionSingletonFactory create() {
    return INSTANCE;
  }

  public static DeliveryOptionViewModel provideInstance() {
    return new DeliveryOptionViewModel();
  }
}
