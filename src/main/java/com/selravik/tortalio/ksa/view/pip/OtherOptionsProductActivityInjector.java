package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class OtherOptionsProductActivityInjector implements MembersInjector<OtherOptionsProductActivity> {
  /**
   * Writes the activity's factory field directly; the field is null until this has run.
   */
  public static void injectViewModelProviderFactory(OtherOptionsProductActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
