/*
 * Immutable settings for the SamsungReferrerConfig lookup: an enabled flag, a retry count, and a
 * retry wait and timeout held in decimal seconds. Instances come from JSON through buildWithJson
 * or from defaults through build. toJson writes the four values back under the keys buildWithJson
 * reads, so the two methods are inverses.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

import app.util.TimeUtil;

public final class SamsungReferrerConfig implements SamsungReferrerConfigModel {
    private final boolean enabled;
    private final int retries;
    private final double retryWaitSeconds;
    private final double timeoutSeconds;

    @NonNull
    public static SamsungReferrerConfigModel buildWithJson(@NonNull final JsonObject value) {
        final boolean _enabled = value.getBoolean("enabled", true);
        // The defaults are enabled, 1 retry, a 1.0 second wait and a 10.0 second timeout, equal to
        // those in the no-argument constructor; keep them in step.
        final int _retries = value.getInt("retries", 1);
        final double _retryWaitSeconds = value.getDouble("retry_wait", 1.0);
        final double _timeoutSeconds = value.getDouble("timeout", 10.0);

        return new SamsungReferrerConfig(_enabled, _retries, _retryWaitSeconds, _timeoutSeconds);
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();

        value.setBoolean("enabled", enabled);
        value.setInt("retries", retries);
        value.setDouble("retry_wait", retryWaitSeconds);
        value.setDouble("timeout", timeoutSeconds);

        return value;
    }

    private SamsungReferrerConfig() {
        this.enabled = true;
        this.retries = 1;
        this.retryWaitSeconds = 1.0;
        this.timeoutSeconds = 10.0;
    }

    private SamsungReferrerConfig(final boolean enabledTemp, final int retriesTemp,
                                  final double retryWaitSecondsTemp, final double timeoutSecondsTemp) {
        this.enabled = enabledTemp;
        this.retries = retriesTemp;
        this.retryWaitSeconds = retryWaitSecondsTemp;
        this.timeoutSeconds = timeoutSecondsTemp;
    }

    @NonNull
    public static SamsungReferrerConfigModel build() {
        return new SamsungReferrerConfig();
    }

    @Override
    public int getRetries() {
        // The count is read as an int through getInt and returned unchanged, with no range check
        // on negative or very large values.
        return retries;
    }

    @Override
    public long getRetryWaitMillis() {
        // Both durations are converted from seconds on each call, which leaves the stored seconds
        // for toJson.
        return TimeUtil.secondsDecimalToMillis(retryWaitSeconds);
    }

    @Override
    public long getTimeoutMillis() {
        return TimeUtil.secondsDecimalToMillis(timeoutSeconds);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
