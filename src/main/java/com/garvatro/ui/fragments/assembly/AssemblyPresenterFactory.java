/*
 * Builds AssemblyViewModel objects for Dagger. A new view model is built from one
 * CheckoutStartSource taken from the stored provider on every get call.
 */
package com.garvatro.ui.fragments.assembly;

import app.checkout.repository.CheckoutStartSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssemblyPresenterFactory implements Factory<AssemblyViewModel> {
  private final Provider<CheckoutStartSource> interactorProvider;

  public AssemblyPresenterFactory(Provider<CheckoutStartSource> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AssemblyViewModel get() {
    return provideInstance(interactorProvider);
  }

  /**
   * Only wraps the provider. The source is not resolved until get or provideInstance runs.
   */
  public static AssemblyPresenterFactory create(Provider<CheckoutStartSource> interactorProvider) {
    return new AssemblyPresenterFactory(interactorProvider);
  }

  /**
   * The provider is asked for a value each time, so each view model gets whatever the binding's
   * scope supplies.
   */
  public static AssemblyViewModel provideInstance(Provider<CheckoutStartSource> interactorProvider) {
    return new AssemblyViewModel(interactorProvider.get());
  }
}
