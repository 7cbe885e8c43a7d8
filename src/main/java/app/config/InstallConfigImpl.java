/*
 * Holds one flag from the init response, whether update payloads are sent after the install. It
 * reads the flag from "updates_enabled" and writes it back under the same key.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

public final class InstallConfigImpl implements InstallConfig {
    private final boolean updatesEnabled;

    @NonNull
    public static InstallConfig buildWithJson(@NonNull final JsonObject value) {
        // Unlike sdk_disabled, a missing key turns the feature on: an absent "updates_enabled"
        // reads as true.
        return new InstallConfigImpl(value.getBoolean("updates_enabled", true));
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();
        value.setBoolean("updates_enabled", updatesEnabled);
        return value;
    }

    private InstallConfigImpl(final boolean updatesEnabledTemp) {
        this.updatesEnabled = updatesEnabledTemp;
    }

    @NonNull
    public static InstallConfig build() {
        // The default matches the fallback in buildWithJson, so update payloads stay enabled until
        // a response says otherwise.
        return new InstallConfigImpl(true);
    }

    @Override
    public boolean isUpdatesEnabled() {
        return updatesEnabled;
    }
}
