/*
 * Holds one flag from the init response, whether the SDK is switched off. It reads the flag from
 * "sdk_disabled" and writes it back under the same key.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

public final class GeneralConfigImpl implements GeneralConfig {
    private final boolean sdkDisabled;

    @NonNull
    public static GeneralConfig buildWithJson(@NonNull final JsonObject value) {
        // A missing key counts as enabled, which matches build(), so an empty section and the
        // default config agree.
        return new GeneralConfigImpl(value.getBoolean("sdk_disabled", false));
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();
        value.setBoolean("sdk_disabled", sdkDisabled);
        return value;
    }

    private GeneralConfigImpl(final boolean sdkDisabledTemp) {
        this.sdkDisabled = sdkDisabledTemp;
    }

    @NonNull
    public static GeneralConfig build() {
        return new GeneralConfigImpl(false);
    }

    @Override
    public boolean isSdkDisabled() {
        return sdkDisabled;
    }
}
