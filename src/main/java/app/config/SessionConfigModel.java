/*
 * Read-only view of session settings: minimum and window in milliseconds, enabled flag, and JSON
 * form.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

public interface SessionConfigModel {
    long getMinimumMillis();

    long getWindowMillis();

    boolean isEnabled();

    @NonNull
    JsonObject toJson();
}
