package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class MaterialCareFragmentInjector implements MembersInjector<MaterialCareFragment> {
  /**
   * The fragment field is written directly, so renaming it or making it private breaks this
   * method.
   */
  public static void injectViewModelProviderFactory(MaterialCareFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
