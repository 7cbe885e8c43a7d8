/*
 * Read-only view of attribution settings: enabled flag, wait in milliseconds, and JSON form.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

public interface AttributionConfigModel {
    long getWaitMillis();

    boolean isEnabled();

    @NonNull
    JsonObject toJson();
}
