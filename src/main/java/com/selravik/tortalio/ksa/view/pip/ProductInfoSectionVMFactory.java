/*
 * Produces ProductInfoSectionVM objects, which take no arguments, through one shared stateless
 * factory.
 */
package com.selravik.tortalio.ksa.view.pip;

import dagger.internal.Factory;

public final class ProductInfoSectionVMFactory implements Factory<ProductInfoSectionVM> {
  private static final ProductInfoSectionVMFactory INSTANCE = new ProductInfoSectionVMFactory();

  @Override
  public ProductInfoSectionVM get() {
    return provideInstance();
  }

  public static ProductInfoSectionVMFactory create() {
    return INSTANCE;
  }

  public static ProductInfoSectionVM provideInstance() {
    // The factory is shared, but each call still returns a newly built view model.
    return new ProductInfoSectionVM();
  }
}
