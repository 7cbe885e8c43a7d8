package app.config;

import androidx.annotation.NonNull;

import json.JsonObject2;
import json.WrappedJsonObject;

public final class InstallReferrerConfigImpl implements InstallReferrerConfig {
    @NonNull
    private final JsonObject2 value;

    @NonNull
    public static InstallReferrerConfig buildWithJson(@NonNull final JsonObject2 value) {
        return new InstallReferrerConfigImpl(value.copy());
    }

    @Override
    @NonNull
    public JsonObject2 toJson() {
        return value.copy();
    }

    private InstallReferrerConfigImpl(@NonNull final JsonObject2 valueTemp) {
        this.value = valueTemp;
    }

    @NonNull
    public static InstallReferrerConfig build() {
        return new InstallReferrerConfigImpl(WrappedJsonObject.build());
    }
}
