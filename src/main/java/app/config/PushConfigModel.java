package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonObject;

/**
 * Push settings: an on/off flag and an optional resend ID.
 */
public interface PushConfigModel {
    @Nullable
    String getResendId();

    boolean isEnabled();

    @NonNull
    JsonObject toJson();
}
