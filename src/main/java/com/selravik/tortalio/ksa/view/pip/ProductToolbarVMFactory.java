/*
 * Supplies ProductToolbarVM objects, which have no dependencies, from a single shared factory.
 */
package com.selravik.tortalio.ksa.view.pip;

import dagger.internal.Factory;

public final class ProductToolbarVMFactory implements Factory<ProductToolbarVM> {
  private static final ProductToolbarVMFactory INSTANCE = new ProductToolbarVMFactory();

  @Override
  public ProductToolbarVM get() {
    return provideInstance();
  }

  public static ProductToolbarVMFactory create() {
    return INSTANCE;
  }

  public static ProductToolbarVM provideInstance() {
    // A fresh view model is constructed on every call.
    return new ProductToolbarVM();
  }
}
