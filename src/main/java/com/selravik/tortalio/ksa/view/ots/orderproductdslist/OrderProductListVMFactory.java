/*
 * Produces OrderDetailViewModel objects that need no inputs, so a single shared factory serves
 * every caller.
 */
package com.selravik.tortalio.ksa.view.ots.orderproductdslist;

import dagger.internal.Factory;

public final class OrderProductListVMFactory implements Factory<OrderDetailViewModel> {
  private static final OrderProductListVMFactory INSTANCE = new OrderProductListVMFactory();

  @Override
  public OrderDetailViewModel get() {
    return provideInstance();
  }

  public static OrderProductListVMFactory create() {
    return INSTANCE;
  }

  public static OrderDetailViewModel provideInstance() {
    // Each call still builds a new view model, even through the shared factory.
    return new OrderDetailViewModel();
  }
}
