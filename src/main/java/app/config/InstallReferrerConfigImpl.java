/*
 * Keeps the install referrer settings as one JSON object. buildWithJson stores its copy(), build()
 * starts empty, and toJson returns a copy() rather than the held object.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

public final class InstallReferrerConfigImpl implements InstallReferrerConfig {
    @NonNull
    private final JsonObject value;

    @NonNull
    public static InstallReferrerConfig buildWithJson(@NonNull final JsonObject value) {
        return new InstallReferrerConfigImpl(value.copy());
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        return value.copy();
    }

    /**
     * Private, so instances come only from the two static factories.
     */
    private InstallReferrerConfigImpl(@NonNull final JsonObject valueTemp) {
        this.value = valueTemp;
    }

    @NonNull
    public static InstallReferrerConfig build() {
        return new InstallReferrerConfigImpl(WrappedJsonObject.build());
    }
}
