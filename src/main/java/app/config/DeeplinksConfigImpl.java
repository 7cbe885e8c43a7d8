/*
 * Reads the deeplinks section of the init response into two timeout bounds, kept in seconds, and a
 * record for the deferred prefetch, then writes them back under the same three keys. The getters
 * turn the second values into milliseconds on each call, so only the JSON form is stored. When
 * JSON is absent, build() gives the same values that buildWithJson uses for missing keys.
 */
package app.config;

import androidx.annotation.NonNull;

import app.capability.JsonConvertible;
import app.capability.JsonRecord;
import app.util.TimeUtil;
import json.JsonObject;
import json.WrappedJsonObject;

public final class DeeplinksConfigImpl implements DeeplinksConfig {
    /** Both bounds are held in seconds, as in the JSON. */
    private final double timeoutMinimumSeconds;
    private final double timeoutMaximumSeconds;
    @NonNull
    private final JsonConvertible deferredPrefetch;

    @NonNull
    public static DeeplinksConfig buildWithJson(@NonNull final JsonObject value) {
        // A missing "timeout_minimum" or "timeout_maximum" falls back to 3.0 and 30.0 seconds, the
        // same values build() uses, so a parsed empty section and a default config compare alike.
        final double _timeoutMinimumSeconds = value.getDouble("timeout_minimum", 3.0);
        final double _timeoutMaximumSeconds = value.getDouble("timeout_maximum", 30.0);
        final JsonConvertible _deferredPrefetch = JsonRecord.buildWithJson(value.getJsonObject("deferred_prefetch", true));
        return new DeeplinksConfigImpl(_timeoutMinimumSeconds, _timeoutMaximumSeconds, _deferredPrefetch);
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();
        value.setDouble("timeout_minimum", timeoutMinimumSeconds);
        value.setDouble("timeout_maximum", timeoutMaximumSeconds);
        // The prefetch is written as its own JSON, so feeding this output back into buildWithJson
        // rebuilds an equal record under the same key.
        value.setJsonObject("deferred_prefetch", deferredPrefetch.toJson());
        return value;
    }

    private DeeplinksConfigImpl(final double timeoutMinimumSecondsTemp, final double timeoutMaximumSecondsTemp,
                                @NonNull final JsonConvertible deferredPrefetchTemp) {
        this.timeoutMinimumSeconds = timeoutMinimumSecondsTemp;
        this.timeoutMaximumSeconds = timeoutMaximumSecondsTemp;
        this.deferredPrefetch = deferredPrefetchTemp;
    }

    @NonNull
    public static DeeplinksConfig build() {
        // Passes null for the prefetch JSON, so the record is built the same way as when no
        // prefetch data was received.
        return new DeeplinksConfigImpl(3.0, 30.0, JsonRecord.buildWithJson(null));
    }

    @Override
    @NonNull
    public JsonConvertible getDeferredPrefetch() {
        return deferredPrefetch;
    }

    @Override
    public long getTimeoutMaximumMillis() {
        // Converted by TimeUtil from the stored seconds on every call; the bound itself is never
        // held in milliseconds.
        return TimeUtil.secondsDecimalToMillis(timeoutMaximumSeconds);
    }

    @Override
    public long getTimeoutMinimumMillis() {
        return TimeUtil.secondsDecimalToMillis(timeoutMinimumSeconds);
    }
}
