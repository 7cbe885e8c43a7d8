/*
 * Turns the networking section of the init response into typed settings and back again.
 * buildWithJson reads seconds_per_request, retry_waterfall and urls, and build() uses the defaults
 * alone. Times are held in seconds as doubles and turned into milliseconds only by the getters.
 * toJson writes the same three keys back in the same shape.
 */
package app.config;

import androidx.annotation.NonNull;

import app.util.TimeUtil;
import json.JsonArray;
import json.JsonObject;
import json.WrappedJsonArray;
import json.WrappedJsonObject;

import org.json.JSONArray;

public final class NetworkingConfigImpl implements NetworkingConfig {
    /** Seconds between retries of a failed request: the first retry waits the first entry, later ones the next, the last repeats. */
    private static final double[] DEFAULT_RETRY_WATERFALL_SECONDS = {3.0, 10.0, 30.0, 60.0, 300.0};

    /** Held in seconds, as in the JSON; 0 lets every request through, below 0 stops them all. */
    private final double secondsPerRequest;
    @NonNull
    private final double[] retryWaterfallSeconds;
    @NonNull
    private final JsonObject urls;

    @NonNull
    public static NetworkingConfig buildWithJson(@NonNull final JsonObject value) {
        // A missing key reads as 0.0.
        final double _secondsPerRequest = value.getDouble("seconds_per_request", 0.0);
        final JsonArray waterfall = value.getJsonArray("retry_waterfall", true);
        double[] _retryWaterfallSeconds = new double[waterfall.length()];
        // Entries keep their positions one to one, and each is read with 0.0 as its fallback.
        for (int i = 0; i < waterfall.length(); i++) {
            _retryWaterfallSeconds[i] = waterfall.getDouble(i, 0.0);
        }
        // An empty array is replaced by the defaults, so with build() as well the waterfall never
        // has zero entries.
        if (_retryWaterfallSeconds.length == 0) {
            // The clone gives each instance its own array, so none of them shares the static
            // defaults.
            _retryWaterfallSeconds = DEFAULT_RETRY_WATERFALL_SECONDS.clone();
        }
        return new NetworkingConfigImpl(_secondsPerRequest, _retryWaterfallSeconds, value.getJsonObject("urls", true));
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();
        value.setDouble("seconds_per_request", secondsPerRequest);
        // Built as an org.json JSONArray and then wrapped, because the waterfall is held as a
        // primitive array.
        final JSONArray waterfall = new JSONArray();
        for (final double seconds : retryWaterfallSeconds) {
            waterfall.put(Double.valueOf(seconds));
        }
        value.setJsonArray("retry_waterfall", WrappedJsonArray.buildWithJSONArray(waterfall));
        // Written through copy(), as getUrls does.
        value.setJsonObject("urls", urls.copy());
        return value;
    }

    private NetworkingConfigImpl(final double secondsPerRequestTemp, @NonNull final double[] retryWaterfallSecondsTemp,
                                 @NonNull final JsonObject urlsTemp) {
        this.secondsPerRequest = secondsPerRequestTemp;
        this.retryWaterfallSeconds = retryWaterfallSecondsTemp;
        this.urls = urlsTemp;
    }

    @NonNull
    public static NetworkingConfig build() {
        return new NetworkingConfigImpl(0.0, DEFAULT_RETRY_WATERFALL_SECONDS.clone(), WrappedJsonObject.build());
    }

    @Override
    public long getMillisPerRequest() {
        // Converted on each call from the held seconds value by TimeUtil.
        return TimeUtil.secondsDecimalToMillis(secondsPerRequest);
    }

    @Override
    @NonNull
    public long[] getRetryWaterfallMillisAsArray() {
        // A new array on each call, with the same length and order as the seconds. With the
        // defaults it has five entries, the first converted from the 3.0-second wait.
        final long[] millis = new long[retryWaterfallSeconds.length];
        for (int i = 0; i < millis.length; i++) {
            millis[i] = TimeUtil.secondsDecimalToMillis(retryWaterfallSeconds[i]);
        }
        return millis;
    }

    @Override
    @NonNull
    public JsonObject getUrls() {
        return urls.copy();
    }
}
