/*
 * Dagger factory that produces a new AddressListViewModel each time get() is called. It keeps the
 * CheckoutRepository provider given to the constructor or create() and hands one repository from
 * it to the view model through the static provideInstance.
 */
package com.selravik.tortalio.ksa.useraddress.addresslist;

import app.checkout.repository.CheckoutRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

//Factory for AddressListViewModel
@SuppressWarnings("unchecked")
public final class AddressListModelFactory implements Factory<AddressListViewModel> {

  public AddressListModelFactory(Provider<app.checkout.repository.CheckoutRepository> provider) {
    this.provider = provider;
  }

  /**
   * Final and assigned in the constructor above; it is the only state and is read on every get().
   */
  private final Provider<app.checkout.repository.CheckoutRepository> provider;

  @Override
  public AddressListViewModel get() {
    return provideInstance(provider);
  }

  public static AddressListModelFactory create(Provider<app.checkout.repository.CheckoutRepository> provider) {
    return new AddressListModelFactory(provider);
  }

  public static AddressListViewModel provideInstance(Provider<CheckoutRepository> provider) {
    return new AddressListViewModel(provider.get());
  }

}
