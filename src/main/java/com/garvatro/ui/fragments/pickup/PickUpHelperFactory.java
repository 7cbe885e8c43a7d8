/*
 * Builds PickUpViewModel objects for Dagger from a CheckoutRepository provider. get delegates to
 * the static provideInstance, which reads the provider once and passes the repository to the view
 * model constructor, so every get creates a new view model. create wraps the constructor.
 */
package com.garvatro.ui.fragments.pickup;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PickUpHelperFactory implements Factory<PickUpViewModel> {
  private final Provider<app.checkout.repository.CheckoutRepository> repositoryProvider;

  public PickUpHelperFactory(Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PickUpViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static PickUpHelperFactory create(
      Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    return new PickUpHelperFactory(repositoryProvider);
  }

  public static PickUpViewModel provideInstance(
      Provider<app.checkout.repository.CheckoutRepository> repositoryProvider) {
    return new PickUpViewModel(repositoryProvider.get());
  }
}
