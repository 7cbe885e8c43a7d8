package app.capability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonObject2;
import json.WrappedJsonObject;

/**
 * A JSON object kept as it was given (the last install's details, a deferred deeplink prefetch,
 * an instant app deeplink), for storing and sending on unchanged. Valid when it holds any key.
 */
public final class JsonRecord implements JsonConvertible {
    @NonNull
    private final JsonObject2 value;

    private JsonRecord(@NonNull final JsonObject2 value) {
        this.value = value;
    }

    @NonNull
    public static JsonConvertible buildWithJson(@Nullable final JsonObject2 value) {
        return new JsonRecord(value == null ? WrappedJsonObject.build() : value.copy());
    }

    @Override
    public boolean isValid() {
        return value.length() > 0;
    }

    @Override
    @NonNull
    public JsonObject2 toJson() {
        return value.copy();
    }
}
