package app.config;

import androidx.annotation.NonNull;

import app.capability.JsonConvertible;
import json.JsonObject;

/**
 * Deeplink settings of the init response: the bounds of a deeplink lookup's timeout and the
 * deferred deeplink the service prefetched for this install.
 */
public interface DeeplinksConfig {
    @NonNull
    JsonConvertible getDeferredPrefetch();

    long getTimeoutMaximumMillis();

    long getTimeoutMinimumMillis();

    @NonNull
    JsonObject toJson();
}
