/*
 * Dagger factory for CityDistrictViewModel, which has no dependencies: create() always returns the
 * one shared factory, and get() builds a new view model each call.
 */
package com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet;

import dagger.internal.Factory;

//Factory for CityDistrictViewModel
@SuppressWarnings("unchecked")
public final class CityDistrictModelFactory implements Factory<CityDistrictViewModel> {

  /**
   * The factory is stateless, so a single eagerly built instance is enough.
   */
  private static final CityDistrictModelFactory INSTANCE = new CityDistrictModelFactory();

  @Override
  public CityDistrictViewModel get() {
    return provideInstance();
  }

  public static CityDistrictViewModel provideInstance() {
    return new CityDistrictViewModel();
  }

  public static CityDistrictModelFactory create() {
    return INSTANCE;
  }

}
