/*
 * Creates PaymentViewModel objects for Dagger from a PaymentRepository provider: get forwards to
 * the static provideInstance, which reads the provider once and passes the repository to the view
 * model constructor, giving a new view model per get. create is a static constructor wrapper.
 */
package com.garvatro.ui.fragments.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.checkout.repository.PaymentRepository;

public final class PaymentHelperFactory implements Factory<PaymentViewModel> {
  private final Provider<PaymentRepository> paymentProvider;

  public PaymentHelperFactory(
      Provider<PaymentRepository> paymentProvider) {
    this.paymentProvider = paymentProvider;
  }

  @Override
  public PaymentViewModel get() {
    return provideInstance(paymentProvider);
  }

  public static PaymentHelperFactory create(
      Provider<PaymentRepository> paymentProvider) {
    return new PaymentHelperFactory(paymentProvider);
  }

  public static PaymentViewModel provideInstance(
      Provider<PaymentRepository> paymentProvider) {
    return new PaymentViewModel(paymentProvider.get());
  }
}
