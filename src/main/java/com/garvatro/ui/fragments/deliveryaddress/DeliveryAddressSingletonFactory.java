/*
 * Dagger factory for SelectCityDistrictViewModel, which needs no dependencies, so create hands out
 * a single static INSTANCE while get and provideInstance still construct a new view model on each
 * call.
 */
package com.garvatro.ui.fragments.deliveryaddress;

import dagger.internal.Factory;

public final class DeliveryAddressSingletonFactory implements Factory<SelectCityDistrictViewModel> {
  private static final DeliveryAddressSingletonFactory INSTANCE = new DeliveryAddressSingletonFactory();

  @Override
  public SelectCityDistrictViewModel get() {
    return provideInstance();
  }

  public static DeliveryAddressSingletonFactory create() {
    return INSTANCE;
  }

  public static SelectCityDistrictViewModel provideInstance() {
    return new SelectCityDistrictViewModel();
  }
}
