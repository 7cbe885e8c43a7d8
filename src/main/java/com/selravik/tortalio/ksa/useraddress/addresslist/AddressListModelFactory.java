package com.selravik.tortalio.ksa.useraddress.addresslist;

import app.checkout.repository.CheckoutRepository;
import dagger.internal.Factory;
import sl.a_2;

//Factory for AddressListViewModel
@SuppressWarnings("unchecked")
public final class AddressListModelFactory implements Factory<AddressListViewModel> {

  public AddressListModelFactory(a_2<app.checkout.repository.CheckoutRepository> provider) {
    this.provider = provider;
  }

  /**
   * Declared after the constructor but still final. It is assigned exactly once there.
   */
  private final a_2<app.checkout.repository.CheckoutRepository> provider;

  @Override
  public AddressListViewModel get() {
    return provideInstance(provider);
  }

  public static AddressListModelFactory create(a_2<app.checkout.repository.CheckoutRepository> provider) {
    return new AddressListModelFactory(provider);
  }

  /**
   * Makes a new AddressListViewModel on each call and reads the repository from provider.get()
   * each time.
   */
  public static AddressListViewModel provideInstance(a_2<CheckoutRepository> provider) {
    return new AddressListViewModel(provider.get());
  }

}
