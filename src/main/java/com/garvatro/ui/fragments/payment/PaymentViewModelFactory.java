/*
 * Dagger factory that builds a ProductViewModel from a PaymentRepository and a Context. get
 * delegates to the static provideInstance, which reads each provider once and passes repository
 * then context to the view model constructor, so every get returns a new view model. create wraps
 * the constructor.
 */
package com.garvatro.ui.fragments.payment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.checkout.repository.PaymentRepository;

public final class PaymentViewModelFactory implements Factory<ProductViewModel> {
  private final Provider<PaymentRepository> paymentProvider;

  private final Provider<Context> contextProvider;

  public PaymentViewModelFactory(Provider<PaymentRepository> paymentProvider,
      Provider<Context> contextProvider) {
    this.paymentProvider = paymentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductViewModel get() {
    return provideInstance(paymentProvider, contextProvider);
  }

  public static PaymentViewModelFactory create(
      Provider<PaymentRepository> paymentProvider,
      Provider<Context> contextProvider) {
    return new PaymentViewModelFactory(paymentProvider, contextProvider);
  }

  public static ProductViewModel provideInstance(
      Provider<PaymentRepository> paymentProvider,
      Provider<Context> contextProvider) {
    // Both providers are read when a view model is created, not when this factory is built.
    return new ProductViewModel(paymentProvider.get(), contextProvider.get());
  }
}
