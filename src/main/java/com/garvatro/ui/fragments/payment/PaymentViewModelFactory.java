package com.garvatro.ui.fragments.payment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.checkout.repository.CheckoutRepository2;

/**
 * Produces a ProductViewModel from the payment repository and a Context. Each get() creates a new
 * instance.
 */
public final class PaymentViewModelFactory implements Factory<ProductViewModel> {
  private final Provider<CheckoutRepository2> paymentProvider;

  private final Provider<Context> contextProvider;

  public PaymentViewModelFactory(Provider<CheckoutRepository2> paymentProvider,
      Provider<Context> contextProvider) {
    this.paymentProvider = paymentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductViewModel get() {
    return provideInstance(paymentProvider, contextProvider);
  }

  public static PaymentViewModelFactory create(
      Provider<CheckoutRepository2> paymentProvider,
      Provider<Context> contextProvider) {
    return new PaymentViewModelFactory(paymentProvider, contextProvider);
  }

  /**
   * The providers' scope decides whether the repository and the context are shared between
   * instances.
   */
  public static ProductViewModel provideInstance(
      Provider<CheckoutRepository2> paymentProvider,
      Provider<Context> contextProvider) {
    return new ProductViewModel(paymentProvider.get(), contextProvider.get());
  }
}
