package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * General settings of the init response: whether the SDK is switched off for this app.
 */
public interface GeneralConfig {
    boolean isSdkDisabled();

    @NonNull
    JsonObject toJson();
}
