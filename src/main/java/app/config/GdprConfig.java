/*
 * Immutable pair of flags, gdpr_enabled and gdpr_applies, both false unless the JSON sets them.
 * They are written back under the same keys, so a toJson result parses back to equal values.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

public final class GdprConfig implements GdprConfigModel {
    private final boolean gdprEnabled;
    private final boolean gdprApplies;

    @NonNull
    public static GdprConfigModel buildWithJson(@NonNull final JsonObject value) {
        // Both false fallbacks mirror the no-argument constructor; change the two places together
        // so that build() and a missing key stay equivalent.
        final boolean _gdprEnabled = value.getBoolean("gdpr_enabled", false);
        final boolean _gdprApplies = value.getBoolean("gdpr_applies", false);

        return new GdprConfig(_gdprEnabled, _gdprApplies);
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();

        value.setBoolean("gdpr_enabled", gdprEnabled);
        value.setBoolean("gdpr_applies", gdprApplies);

        return value;
    }

    private GdprConfig() {
        gdprEnabled = false;
        gdprApplies = false;
    }

    private GdprConfig(final boolean gdprEnabledTemp, final boolean gdprAppliesTemp) {
        gdprEnabled = gdprEnabledTemp;
        gdprApplies = gdprAppliesTemp;
    }

    @NonNull
    public static GdprConfigModel build() {
        return new GdprConfig();
    }

    public boolean isGdprApplies() {
        return gdprApplies;
    }

    public boolean isGdprEnabled() {
        return gdprEnabled;
    }
}
