package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * Install settings of the init response: whether update payloads are sent after the install.
 */
public interface InstallConfig {
    boolean isUpdatesEnabled();

    @NonNull
    JsonObject toJson();
}
