/*
 * Makes TechnicalInfoVM objects, which need no inputs, through one shared stateless factory.
 */
package com.selravik.tortalio.ksa.view.pip;

import dagger.internal.Factory;

public final class TechnicalInfoVMFactory implements Factory<TechnicalInfoVM> {
  private static final TechnicalInfoVMFactory INSTANCE = new TechnicalInfoVMFactory();

  @Override
  public TechnicalInfoVM get() {
    return provideInstance();
  }

  public static TechnicalInfoVMFactory create() {
    return INSTANCE;
  }

  public static TechnicalInfoVM provideInstance() {
    // Each call builds a new TechnicalInfoVM.
    return new TechnicalInfoVM();
  }
}
