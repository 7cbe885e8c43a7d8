/*
 * Keeps the Huawei referrer section as an opaque JSON object. copy() is called both when storing
 * the section and when returning it.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

public final class HuaweiReferrerConfigImpl implements HuaweiReferrerConfig {
    @NonNull
    private final JsonObject value;

    @NonNull
    public static HuaweiReferrerConfig buildWithJson(@NonNull final JsonObject value) {
        // The stored object comes from copy(), not the caller's own instance.
        return new HuaweiReferrerConfigImpl(value.copy());
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        return value.copy();
    }

    private HuaweiReferrerConfigImpl(@NonNull final JsonObject valueTemp) {
        this.value = valueTemp;
    }

    @NonNull
    public static HuaweiReferrerConfig build() {
        // Starts from an empty JSON object, so toJson on a default config returns an empty
        // section.
        return new HuaweiReferrerConfigImpl(WrappedJsonObject.build());
    }
}
