/*
 * Sets the bottom sheet fragment's viewModelProviderFactory field from a Provider captured by the
 * constructor. Every injectMembers call takes a value from that provider and writes it through the
 * static setter, which other code may call directly with its own factory.
 */
package com.selravik.tortalio.ksa.view.profile.view.feedback;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackBottomSheetFragmentMembersInjector
    implements MembersInjector<FeedbackBottomSheetFragment> {
  @Override
  public void injectMembers(FeedbackBottomSheetFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      FeedbackBottomSheetFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public FeedbackBottomSheetFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
