/*
 * Makes MaterialCareVM objects, which take no dependencies, through one shared factory object.
 */
package com.selravik.tortalio.ksa.view.pip;

import dagger.internal.Factory;

public final class MaterialCareVMFactory implements Factory<MaterialCareVM> {
  private static final MaterialCareVMFactory INSTANCE = new MaterialCareVMFactory();

  @Override
  public MaterialCareVM get() {
    return provideInstance();
  }

  public static MaterialCareVMFactory create() {
    return INSTANCE;
  }

  public static MaterialCareVM provideInstance() {
    // Builds a new view model on every call.
    return new MaterialCareVM();
  }
}
