/*
 * Builds FeedbackViewModel instances on top of a UserRepository. get forwards the stored Provider
 * to the static provideInstance, which fetches the repository and constructs a new view model each
 * time it runs.
 */
package com.selravik.tortalio.ksa.view.profile.view.feedback;

import app.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackVMFactory implements Factory<FeedbackViewModel>{
  private final Provider<UserRepository> repositoryProvider;

  public FeedbackVMFactory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static FeedbackVMFactory create(Provider<UserRepository> repositoryProvider) {
    return new FeedbackVMFactory(repositoryProvider);
  }

  public static FeedbackViewModel provideInstance(
      Provider<UserRepository> paramProvider) {
    return new FeedbackViewModel(paramProvider.get());
  }
}
