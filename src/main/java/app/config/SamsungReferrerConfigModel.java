/*
 * Read-only view of the referrer retry count, retry wait and timeout in milliseconds, enabled
 * flag, and JSON form.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

public interface SamsungReferrerConfigModel {
    int getRetries();

    long getRetryWaitMillis();

    long getTimeoutMillis();

    boolean isEnabled();

    @NonNull
    JsonObject toJson();
}
