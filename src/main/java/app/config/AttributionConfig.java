/*
 * Immutable holder for an attribution on/off flag and a wait time kept in decimal seconds. It is
 * created from a JSON object or with fixed defaults, and toJson writes the values back under the
 * same keys, so passing toJson output to buildWithJson gives equal values.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

import app.util.TimeUtil;

public final class AttributionConfig implements AttributionConfigModel {
    private final boolean enabled;
    private final double waitSeconds;

    @NonNull
    public static AttributionConfigModel buildWithJson(@NonNull final JsonObject value) {
        // The fallbacks true and 3.0 must match the no-argument constructor, so that a missing key
        // and build() give the same config.
        final boolean _enabled = value.getBoolean("enabled", true);
        final double _waitSeconds = value.getDouble("wait", 3.0);

        return new AttributionConfig(_enabled, _waitSeconds);
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();

        value.setBoolean("enabled", enabled);
        value.setDouble("wait", waitSeconds);

        return value;
    }

    private AttributionConfig() {
        this.enabled = true;
        this.waitSeconds = 3.0;
    }

    private AttributionConfig(final boolean enabledTemp, final double waitSecondsTemp) {
        this.enabled = enabledTemp;
        this.waitSeconds = waitSecondsTemp;
    }

    @NonNull
    public static AttributionConfigModel build() {
        return new AttributionConfig();
    }

    @Override
    public long getWaitMillis() {
        // Converts the value on every call through TimeUtil.secondsDecimalToMillis, and the field
        // stays in seconds so toJson writes back the value that was read.
        return TimeUtil.secondsDecimalToMillis(waitSeconds);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
