package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * Networking settings of the init response: the rate limit (one request per window), the waits
 * between retries, and per-payload-type URL overrides ({type key: url}).
 */
public interface NetworkingConfig {
    long getMillisPerRequest();

    @NonNull
    long[] getRetryWaterfallMillisAsArray();

    @NonNull
    JsonObject getUrls();

    @NonNull
    JsonObject toJson();
}
