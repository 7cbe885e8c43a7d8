/*
 * Read-only view of the init token, its staleness limit in milliseconds, and its JSON form.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonObject;

public interface InitTokenConfigModel {
    @Nullable
    String getInitToken();

    long getStalenessMillis();

    @NonNull
    JsonObject toJson();
}
