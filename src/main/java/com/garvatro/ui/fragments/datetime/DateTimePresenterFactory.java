/*
 * Builds DateTimeViewModel objects for Dagger. Each get call takes one CheckoutDataSource from the
 * stored provider and passes it to a new view model.
 */
package com.garvatro.ui.fragments.datetime;

import app.checkout.repository.CheckoutDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateTimePresenterFactory implements Factory<DateTimeViewModel> {
  private final Provider<CheckoutDataSource> interactorProvider;

  public DateTimePresenterFactory(Provider<CheckoutDataSource> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DateTimeViewModel get() {
    return provideInstance(interactorProvider);
  }

  /**
   * Only wraps the provider. The data source is not resolved until get or provideInstance runs.
   */
  public static DateTimePresenterFactory create(Provider<CheckoutDataSource> interactorProvider) {
    return new DateTimePresenterFactory(interactorProvider);
  }

  /**
   * Each call builds a new view model, and any sharing of the data source comes from the
   * provider's scope.
   */
  public static DateTimeViewModel provideInstance(
      Provider<CheckoutDataSource> interactorProvider) {
    return new DateTimeViewModel(interactorProvider.get());
  }
}
