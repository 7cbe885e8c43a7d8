/*
 * Makes DeleteAccountVM instances from a UserRepository Provider. get routes the stored provider
 * into the static provideInstance, which pulls the repository and calls the view model
 * constructor, giving a new object on every call.
 */
package com.selravik.tortalio.ksa.view.profile.view.delete;

import app.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountVMFactory implements Factory<DeleteAccountVM>{
  private final Provider<UserRepository> repositoryProvider;

  public DeleteAccountVMFactory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAccountVM get() {
    return provideInstance(repositoryProvider);
  }

  public static DeleteAccountVMFactory create(Provider<UserRepository> repositoryProvider) {
    return new DeleteAccountVMFactory(repositoryProvider);
  }

  public static DeleteAccountVM provideInstance(
      Provider<UserRepository> paramProvider) {
    return new DeleteAccountVM(paramProvider.get());
  }
}
