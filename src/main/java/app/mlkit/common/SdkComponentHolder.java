/*
 * Holds the MlKitContext given to its constructor, and at construction also gets a zzsh instance
 * from zzss.zzb with the argument "common".
 */
package app.mlkit.common;

import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class SdkComponentHolder {
    private final MlKitContext sdkComponent;
    private final zzsh commonLogger = zzss.zzb("common");

    public SdkComponentHolder(MlKitContext component) {
        this.sdkComponent = component;
    }
}
