/*
 * Assigns the fragment's viewModelProviderFactory field from a Provider captured at construction.
 * Each injectMembers call fetches one factory and writes it through the static setter, which can
 * also be called directly and replaces any value already in the field.
 */
package com.selravik.tortalio.ksa.view.profile.view.card;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedPaymentCardsFragmentMembersInjector
    implements MembersInjector<SavedPaymentCardsFragment> {
  @Override
  public void injectMembers(SavedPaymentCardsFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(
      SavedPaymentCardsFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public SavedPaymentCardsFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }
}
