package app.config;

import androidx.annotation.NonNull;

import json.JsonObject2;

/**
 * Session settings: an on/off flag, plus minimum length and window in milliseconds.
 */
public interface SessionConfigModel {
    long getMinimumMillis();

    long getWindowMillis();

    boolean isEnabled();

    @NonNull
    JsonObject2 toJson();
}
