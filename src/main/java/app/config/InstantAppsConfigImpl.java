package app.config;

import androidx.annotation.NonNull;

import json.JsonObject2;
import json.WrappedJsonObject;

public final class InstantAppsConfigImpl implements InstantAppsConfig {
    @NonNull
    private final JsonObject2 value;

    @NonNull
    public static InstantAppsConfig buildWithJson(@NonNull final JsonObject2 value) {
        return new InstantAppsConfigImpl(value.copy());
    }

    @Override
    @NonNull
    public JsonObject2 toJson() {
        return value.copy();
    }

    private InstantAppsConfigImpl(@NonNull final JsonObject2 valueTemp) {
        this.value = valueTemp;
    }

    @NonNull
    public static InstantAppsConfig build() {
        return new InstantAppsConfigImpl(WrappedJsonObject.build());
    }
}
