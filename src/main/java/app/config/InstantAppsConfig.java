package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * Settings of the init response for instant apps (section "instant_apps"), kept as received.
 */
public interface InstantAppsConfig {
    @NonNull
    JsonObject toJson();
}
