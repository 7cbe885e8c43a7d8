/*
 * Produces RetailItemCommunicationVM objects without inputs. Because the factory keeps no state,
 * create() returns one shared INSTANCE.
 */
package com.selravik.tortalio.ksa.view.pip;

import dagger.internal.Factory;

public final class RetailItemCommunicationVMFactory implements Factory<RetailItemCommunicationVM> {
  private static final RetailItemCommunicationVMFactory INSTANCE = new RetailItemCommunicationVMFactory();

  @Override
  public RetailItemCommunicationVM get() {
    return provideInstance();
  }

  public static RetailItemCommunicationVMFactory create() {
    return INSTANCE;
  }

  public static RetailItemCommunicationVM provideInstance() {
    // Only the factory is shared; each call yields a new view model.
    return new RetailItemCommunicationVM();
  }
}
