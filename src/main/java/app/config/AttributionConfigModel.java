package app.config;

import androidx.annotation.NonNull;

import json.JsonObject2;

/**
 * Attribution settings: an on/off flag and a wait time in milliseconds.
 */
public interface AttributionConfigModel {
    long getWaitMillis();

    boolean isEnabled();

    @NonNull
    JsonObject2 toJson();
}
