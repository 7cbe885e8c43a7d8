/*
 * Shared singleton whose zza(n) is true exactly when BottomBarBinding.zza(n) is nonzero, the same
 * mapping that getSizeMode in ProtoMessage uses.
 */
package protos;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p2_2;

final class EnumValueVerifierAlt
implements p2_2 {
    static final p2_2 INSTANCE = new EnumValueVerifierAlt();

    private EnumValueVerifierAlt() {
    }

    @Override
    public final boolean zza(int n) {
        return BottomBarBinding.zza(n) != 0;
    }
}
