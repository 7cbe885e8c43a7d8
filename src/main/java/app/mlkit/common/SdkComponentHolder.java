package app.mlkit.common;

import com.google.android.gms.internal.mlkit_common.b0_2;
import com.google.android.gms.internal.mlkit_common.j0_2;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class SdkComponentHolder {
    private final MlKitContext sdkComponent;
    private final b0_2 commonLogger = j0_2.zzb("common");

    public SdkComponentHolder(MlKitContext component) {
        this.sdkComponent = component;
    }
}
