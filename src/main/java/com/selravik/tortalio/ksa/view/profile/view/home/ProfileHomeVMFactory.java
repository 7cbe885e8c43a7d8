/*
 * Creates HomeViewModel, which has no dependencies. create always returns the single shared
 * factory, and each get or provideInstance call constructs a new view model.
 */
package com.selravik.tortalio.ksa.view.profile.view.home;

import dagger.internal.Factory;

public final class ProfileHomeVMFactory implements Factory<HomeViewModel>{
  private static final ProfileHomeVMFactory INSTANCE = new ProfileHomeVMFactory();

  @Override
  public HomeViewModel get() {
    return provideInstance();
  }

  public static ProfileHomeVMFactory create() {
    return INSTANCE;
  }

  public static HomeViewModel provideInstance() {
    return new HomeViewModel();
  }
}
