/*
 * Final class that implements o2_2 and declares no members of its own.
 */
package protos;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o2_2;

final class IntEnumVerifierStub implements o2_2 {
}
