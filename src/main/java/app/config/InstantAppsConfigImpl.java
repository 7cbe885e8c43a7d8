/*
 * Keeps the instant apps section of the init response as one JSON object. It is stored through
 * copy() in buildWithJson, starts empty from build(), and is returned by toJson as a copy().
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

public final class InstantAppsConfigImpl implements InstantAppsConfig {
    @NonNull
    private final JsonObject value;

    @NonNull
    public static InstantAppsConfig buildWithJson(@NonNull final JsonObject value) {
        return new InstantAppsConfigImpl(value.copy());
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        return value.copy();
    }

    /**
     * Reachable only through the static factories.
     */
    private InstantAppsConfigImpl(@NonNull final JsonObject valueTemp) {
        this.value = valueTemp;
    }

    @NonNull
    public static InstantAppsConfig build() {
        return new InstantAppsConfigImpl(WrappedJsonObject.build());
    }
}
