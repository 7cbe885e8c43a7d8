package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * Settings of the init response for the Play install referrer (section "install_referrer"), kept as received.
 */
public interface InstallReferrerConfig {
    @NonNull
    JsonObject toJson();
}
