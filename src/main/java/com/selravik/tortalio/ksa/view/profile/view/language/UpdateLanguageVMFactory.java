/*
 * Produces LanguageViewModel, which takes no constructor arguments, so the factory holds no state
 * and create always hands back the one shared instance. Each get still builds a new view model.
 */
package com.selravik.tortalio.ksa.view.profile.view.language;

import dagger.internal.Factory;

public final class UpdateLanguageVMFactory implements Factory<LanguageViewModel>{
  private static final UpdateLanguageVMFactory INSTANCE = new UpdateLanguageVMFactory();

  @Override
  public LanguageViewModel get() {
    return provideInstance();
  }

  public static UpdateLanguageVMFactory create() {
    return INSTANCE;
  }

  public static LanguageViewModel provideInstance() {
    return new LanguageViewModel();
  }
}
