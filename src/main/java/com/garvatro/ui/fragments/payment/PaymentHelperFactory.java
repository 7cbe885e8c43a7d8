package com.garvatro.ui.fragments.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.checkout.repository.CheckoutRepository2;

/**
 * Builds PaymentViewModel from the payment repository alone, creating a new view model on every
 * get() call.
 */
public final class PaymentHelperFactory implements Factory<PaymentViewModel> {
  private final Provider<CheckoutRepository2> paymentProvider;

  public PaymentHelperFactory(
      Provider<CheckoutRepository2> paymentProvider) {
    this.paymentProvider = paymentProvider;
  }

  @Override
  public PaymentViewModel get() {
    return provideInstance(paymentProvider);
  }

  public static PaymentHelperFactory create(
      Provider<CheckoutRepository2> paymentProvider) {
    return new PaymentHelperFactory(paymentProvider);
  }

  public static PaymentViewModel provideInstance(
      Provider<CheckoutRepository2> paymentProvider) {
    return new PaymentViewModel(paymentProvider.get());
  }
}
