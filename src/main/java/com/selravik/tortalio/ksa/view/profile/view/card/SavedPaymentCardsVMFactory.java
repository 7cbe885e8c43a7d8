/*
 * Constructs SavedPaymentCardsVM instances around a UserRepository. get hands the stored Provider
 * to the static provideInstance, which fetches the repository and builds a new view model on each
 * call; create wraps a provider in a new factory.
 */
package com.selravik.tortalio.ksa.view.profile.view.card;

import app.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedPaymentCardsVMFactory implements Factory<SavedPaymentCardsVM>{
  private final Provider<UserRepository> repositoryProvider;

  public SavedPaymentCardsVMFactory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedPaymentCardsVM get() {
    return provideInstance(repositoryProvider);
  }

  public static SavedPaymentCardsVMFactory create(Provider<UserRepository> repositoryProvider) {
    return new SavedPaymentCardsVMFactory(repositoryProvider);
  }

  public static SavedPaymentCardsVM provideInstance(
      Provider<UserRepository> paramProvider) {
    return new SavedPaymentCardsVM(paramProvider.get());
  }
}
