package app.capability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonObject;
import json.WrappedJsonObject;

/**
 * A JSON object kept as it was given (the last install's details, a deferred deeplink prefetch,
 * an instant app deeplink), for storing and sending on unchanged. Valid when it holds any key.
 */
public final class JsonRecord implements JsonConvertible {
    @NonNull
    private final JsonObject value;

    private JsonRecord(@NonNull final JsonObject value) {
        this.value = value;
    }

    @NonNull
    public static JsonConvertible buildWithJson(@Nullable final JsonObject value) {
        return new JsonRecord(value == null ? WrappedJsonObject.build() : value.copy());
    }

    @Override
    public boolean isValid() {
        return value.length() > 0;
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        return value.copy();
    }
}
