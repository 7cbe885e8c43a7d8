package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * Settings of the init response for the Huawei install referrer (section "huawei_referrer"), kept as received.
 */
public interface HuaweiReferrerConfig {
    @NonNull
    JsonObject toJson();
}
