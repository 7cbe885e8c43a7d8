/*
 * Builds PreCheckoutViewModel objects for Dagger. The factory holds providers for a
 * CheckoutStartSource, a CheckoutRepository and a PreferenceStore. Each get call pulls one value
 * from each provider and passes the three values to the view model constructor. The static create
 * and provideInstance methods give the same behavior without the caller handling the instance
 * directly.
 */
package com.garvatro.ui.activities.precheckout;

import app.checkout.repository.CheckoutRepository;
import app.checkout.repository.CheckoutStartSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.prefs.PreferenceStore;

public final class PreCheckoutPresenterFactory implements Factory<PreCheckoutViewModel> {
  /**
   * Supplies the CheckoutStartSource, which becomes the view model's first constructor argument.
   */
  private final Provider<CheckoutStartSource> interactorProvider;

  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  public PreCheckoutPresenterFactory(Provider<CheckoutStartSource> interactorProvider,
      Provider<CheckoutRepository> repositoryProvider,
      Provider<PreferenceStore> preferencesProvider) {
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreCheckoutViewModel get() {
    // Each call builds a new view model. It does not cache one.
    return provideInstance(interactorProvider, repositoryProvider, preferencesProvider);
  }

  public static PreCheckoutViewModel provideInstance(
      Provider<CheckoutStartSource> interactorProvider,
      Provider<CheckoutRepository> repositoryProvider,
      Provider<PreferenceStore> preferencesProvider) {
    // The providers are resolved in argument order: interactor, repository and then preferences.
    // These must line up with the view model constructor's parameter order.
    return new PreCheckoutViewModel(interactorProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  /**
   * Only wraps the providers. No dependency is resolved until get is called.
   */
  public static PreCheckoutPresenterFactory create(
      Provider<CheckoutStartSource> interactorProvider,
      Provider<CheckoutRepository> repositoryProvider,
      Provider<PreferenceStore> preferencesProvider) {
    return new PreCheckoutPresenterFactory(interactorProvider, repositoryProvider, preferencesProvider);
  }
}
