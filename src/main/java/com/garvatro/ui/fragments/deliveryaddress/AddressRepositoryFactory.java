/*
 * Produces DeliveryAddressViewModel objects for Dagger. get forwards to the static
 * provideInstance, which reads the CheckoutRepository and Context providers once each and passes
 * both to the view model constructor, so every get builds a new view model. create is a static
 * shortcut for the constructor.
 */
package com.garvatro.ui.fragments.deliveryaddress;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.checkout.repository.CheckoutRepository;

public final class AddressRepositoryFactory implements Factory<DeliveryAddressViewModel> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public AddressRepositoryFactory(Provider<CheckoutRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeliveryAddressViewModel get() {
    return provideInstance(repositoryProvider, contextProvider);
  }

  public static AddressRepositoryFactory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new AddressRepositoryFactory(repositoryProvider, contextProvider);
  }

  public static DeliveryAddressViewModel provideInstance(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    // Argument order is repository then context, matching the constructor used here.
    return new DeliveryAddressViewModel(repositoryProvider.get(), contextProvider.get());
  }
}
