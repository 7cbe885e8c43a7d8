/*
 * Builds AboutAppVM, which needs no dependencies, so one shared factory with no state serves all
 * callers and every get returns a new view model.
 */
package com.selravik.tortalio.ksa.view.profile.view.about;

import dagger.internal.Factory;

public final class AboutAppVMFactory implements Factory<AboutAppVM>{
  private static final AboutAppVMFactory INSTANCE = new AboutAppVMFactory();

  @Override
  public AboutAppVM get() {
    return provideInstance();
  }

  public static AboutAppVMFactory create() {
    return INSTANCE;
  }

  public static AboutAppVM provideInstance() {
    return new AboutAppVM();
  }
}
