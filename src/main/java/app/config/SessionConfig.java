/*
 * Immutable session settings: an enabled flag plus a minimum and a window, both in decimal
 * seconds. They are parsed from JSON or taken from defaults and written back under the keys
 * enabled, minimum and window.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

import app.util.TimeUtil;

public final class SessionConfig implements SessionConfigModel {
    private final boolean enabled;
    private final double minimumSeconds;
    private final double windowSeconds;

    @NonNull
    public static SessionConfigModel buildWithJson(@NonNull final JsonObject value) {
        final boolean _enabled = value.getBoolean("enabled", true);
        final double _minimumSeconds = value.getDouble("minimum", 30.0);
        // The window fallback 10.0 * 60.0 is 600 seconds, the same expression the no-argument
        // constructor uses; the minimum fallback of 30.0 mirrors it too.
        final double _windowSeconds = value.getDouble("window", 10.0 * 60.0);

        return new SessionConfig(_enabled, _minimumSeconds, _windowSeconds);
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();

        value.setBoolean("enabled", enabled);
        value.setDouble("minimum", minimumSeconds);
        value.setDouble("window", windowSeconds);

        return value;
    }

    private SessionConfig() {
        this.enabled = true;
        this.minimumSeconds = 30.0;
        this.windowSeconds = 10.0 * 60.0; // 10 minutes
    }

    private SessionConfig(final boolean enabledTemp, final double minimumSecondsTemp, final double windowSecondsTemp) {
        this.enabled = enabledTemp;
        this.minimumSeconds = minimumSecondsTemp;
        this.windowSeconds = windowSecondsTemp;
    }

    @NonNull
    public static SessionConfigModel build() {
        return new SessionConfig();
    }

    @Override
    public long getMinimumMillis() {
        // Both getters convert on each call through TimeUtil.secondsDecimalToMillis, so toJson
        // still writes the seconds values that were read.
        return TimeUtil.secondsDecimalToMillis(minimumSeconds);
    }

    @Override
    public long getWindowMillis() {
        return TimeUtil.secondsDecimalToMillis(windowSeconds);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
