/*
 * Creates OrderDetailVM objects around an OtsRepository fetched from the stored provider. create()
 * only wraps the provider, and get() routes through provideInstance.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail;

import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailVMFactory implements Factory<OrderDetailVM> {
  private final Provider<OtsRepository> repositoryProvider;

  public OrderDetailVMFactory(Provider<OtsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderDetailVM get() {
    return provideInstance(repositoryProvider);
  }

  public static OrderDetailVMFactory create(Provider<OtsRepository> repositoryProvider) {
    return new OrderDetailVMFactory(repositoryProvider);
  }

  public static OrderDetailVM provideInstance(Provider<OtsRepository> repositoryProvider) {
    // The repository is requested at each call, so the view model gets whatever instance the
    // provider returns at that moment.
    return new OrderDetailVM(repositoryProvider.get());
  }
}
