/*
 * Shared singleton whose zza(n) is true exactly when EnumMapper.zza(n) is nonzero; ProtoMessage
 * lists it in its zzg table.
 */
package protos;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p2_2;

final class EnumValueVerifier
implements p2_2 {
    static final p2_2 INSTANCE = new EnumValueVerifier();

    private EnumValueVerifier() {
    }

    @Override
    public final boolean zza(int n) {
        return EnumMapper.zza(n) != 0;
    }
}
