/*
 * Supplies PipInfoAvailability objects, which need no inputs, from one shared stateless factory.
 */
package com.selravik.tortalio.ksa.view.pip;

import dagger.internal.Factory;

public final class PipInfoAvailabilityFactory implements Factory<PipInfoAvailability> {
  private static final PipInfoAvailabilityFactory INSTANCE = new PipInfoAvailabilityFactory();

  @Override
  public PipInfoAvailability get() {
    return provideInstance();
  }

  public static PipInfoAvailabilityFactory create() {
    return INSTANCE;
  }

  public static PipInfoAvailability provideInstance() {
    // Every call constructs a new PipInfoAvailability; only the factory is shared.
    return new PipInfoAvailability();
  }
}
