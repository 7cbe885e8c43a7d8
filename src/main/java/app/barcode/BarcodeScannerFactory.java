package app.barcode;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.internal.zzi;

/**
 * Stateless singleton, so one shared INSTANCE serves every container.
 */
public final class BarcodeScannerFactory implements ComponentFactory {
  public static final BarcodeScannerFactory INSTANCE = new BarcodeScannerFactory();

  private BarcodeScannerFactory() {
  }

  @Override
  public final Object create(ComponentContainer container) {
    // Resolves the MlKitContext dependency from the container each time, so every call returns a new zzi.
    return new zzi(container.get(MlKitContext.class));
  }
}
