/*
 * Injects a NotifyMeBottomSheetFragment's viewModelProviderFactory field using the factory that a
 * stored provider hands back.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifyMeBottomSheetFragmentInjector implements MembersInjector<NotifyMeBottomSheetFragment> {
  /**
   * Kept for the injector's lifetime and read only inside injectMembers.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public NotifyMeBottomSheetFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(NotifyMeBottomSheetFragment instance) {
    // Each injection triggers one provider.get(). The static setter then writes the value without
    // checks, overwriting anything set before.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(NotifyMeBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
