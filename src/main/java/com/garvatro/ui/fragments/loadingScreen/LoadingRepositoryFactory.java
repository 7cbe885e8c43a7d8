/*
 * Dagger factory whose product is a HomeDeliveryViewModel, built from a CheckoutRepository and a
 * Context. get calls the static provideInstance, which pulls one value from each provider and
 * passes them to the view model constructor, so each get creates a new view model. create wraps
 * the constructor statically.
 */
package com.garvatro.ui.fragments.loadingScreen;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.checkout.repository.CheckoutRepository;

public final class LoadingRepositoryFactory implements Factory<HomeDeliveryViewModel> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public LoadingRepositoryFactory(Provider<CheckoutRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeDeliveryViewModel get() {
    return provideInstance(repositoryProvider, contextProvider);
  }

  public static LoadingRepositoryFactory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new LoadingRepositoryFactory(repositoryProvider, contextProvider);
  }

  public static HomeDeliveryViewModel provideInstance(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    // The repository is passed first and the context second, as the constructor expects.
    return new HomeDeliveryViewModel(repositoryProvider.get(), contextProvider.get());
  }
}
