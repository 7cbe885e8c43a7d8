package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class AssemblyDocAttachmentFragmentInjector implements MembersInjector<AssemblyDocAttachmentFragment> {
  /**
   * Assigns the fragment's factory field directly; a null argument is stored as is.
   */
  public static void injectViewModelProviderFactory(AssemblyDocAttachmentFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
