/*
 * Makes OrderListVM instances, each built around the OtsRepository that the stored provider
 * returns; get() and provideInstance share that one path.
 */
package com.selravik.tortalio.ksa.view.ots.orderlist;

import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListProfileVMFactory implements Factory<OrderListVM> {
  private final Provider<OtsRepository> repositoryProvider;

  public OrderListProfileVMFactory(Provider<OtsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderListVM get() {
    return provideInstance(repositoryProvider);
  }

  public static OrderListProfileVMFactory create(Provider<OtsRepository> repositoryProvider) {
    return new OrderListProfileVMFactory(repositoryProvider);
  }

  public static OrderListVM provideInstance(Provider<OtsRepository> repositoryProvider) {
    // Builds a new OrderListVM per call, and nothing here caches either the view model or the
    // repository.
    return new OrderListVM(repositoryProvider.get());
  }
}
