package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.JsonUtils;

import com.kochava.core.json.internal.JsonType;

import org.json.JSONObject;

/**
 * Immutable wrapper around a single JSON value.
 */
public final class JsonValue implements JsonElement {
    /**
     * Prevents creating this object from the constructor.
     *
     * @param value The value to store.
     */
    private JsonValue(@Nullable final Object value) {
        // Every factory ends here, so a null argument throws. JSON null must arrive as nullValue,
        // which is what fromNull and fromObject pass.
        if (value == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }

        this.value = value;
    }

    public static final Object nullValue = JSONObject.NULL;
    /**
     * A unique sentinel that marks unsupported input. equals treats every Invalid element as equal
     * to every other.
     */
    public static final Object invalidValue = new Object();

    @Nullable
    private final Object value;

    /**
     * @param value the value to wrap.
     * @return a JsonValue holding the value, the null value for null, or the invalid value for unsupported types.
     */
    @NonNull
    public static JsonElement fromObject(@Nullable final Object value) {
        // Both Java null and JSONObject.NULL map to nullValue. Types that JsonType does not
        // recognize collapse to invalidValue.
        final JsonType jsonType = JsonType.getType(value);
        if (value == null || jsonType == JsonType.Null) {
            return new JsonValue(nullValue);
        } else if (jsonType == JsonType.Invalid) {
            return new JsonValue(invalidValue);
        }
        return new JsonValue(value);
    }

    /**
     * Tried as an object, then as an array, then as plain text: {"a":1} gives an object, [1] gives
     * an array, and abc gives a string.
     */
    public static JsonElement fromParsedString(String rawString) {
        final JsonObject obj = WrappedJsonObject.buildWithString(rawString, false);
        if (obj != null) {
            return fromJsonObject(obj);
        }
        final JsonArray array = WrappedJsonArray.buildWithString(rawString, false);
        if (array != null) {
            return fromJsonArray(array);
        }
        return fromString(rawString);
    }

    /**
     * Returns true only if the two object represent the same data.
     *
     * @param other The element to compare.
     * @return True if the object is equal.
     */
    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || JsonValue.class != other.getClass()) {
            return false;
        }

        final JsonValue that = (JsonValue) other;

        final JsonType type = getType();
        // The types must match first. Null and Invalid elements then count as equal without
        // comparing the stored objects.
        if (type != that.getType()) {
            return false;
        } else if (type == JsonType.Invalid ||
                type == JsonType.Null) {
            return true;
        } else {
            return JsonUtils.isEqual(this.value, that.value);
        }
    }

    /**
     * @return The hashCode of the object.
     */
    @Override
    public int hashCode() {
        final JsonType type = getType();
        // Invalid uses fixed text so every invalid element hashes alike, matching equals.
        // Appending the type name separates equal text of different types.
        return ((type == JsonType.Invalid ? "invalid" : value.toString()) + type.toString()).hashCode();
    }

    /**
     * @param value the value to set.
     * @return The object with the set value.
     */
    @NonNull
    public static JsonElement fromBoolean(final boolean value) {
        return new JsonValue(value);
    }

    /**
     * @param value the value to set.
     * @return The object with the set value.
     */
    @NonNull
    public static JsonElement fromDouble(final double value) {
        return new JsonValue(value);
    }

    /**
     * @param value the value to set.
     * @return The object with the set value.
     */
    @NonNull
    public static JsonElement fromInt(final int value) {
        return new JsonValue(value);
    }

    /**
     * @param value the value to set.
     * @return The object with the set value.
     */
    @NonNull
    public static JsonElement fromJsonArray(@Nullable final JsonArray value) {
        return new JsonValue(value);
    }

    /**
     * @param value the value to set.
     * @return The object with the set value.
     */
    @NonNull
    public static JsonElement fromJsonObject(@Nullable final JsonObject value) {
        return new JsonValue(value);
    }

    /**
     * @param value the value to set.
     * @return The object with the set value.
     */
    @NonNull
    public static JsonElement fromLong(final long value) {
        return new JsonValue(value);
    }

    /**
     * @return The object with the set null value.
     */
    @NonNull
    public static JsonElement fromNull() {
        return new JsonValue(nullValue);
    }

    /**
     * @param value the value to set.
     * @return The object with the set value.
     */
    @NonNull
    public static JsonElement fromString(@Nullable final String value) {
        // A null string throws IllegalArgumentException; use fromNull for JSON null.
        return new JsonValue(value);
    }


    /**
     * @return The value as a JsonArray.
     */
    @NonNull
    @Override
    public JsonArray asJsonArray() {
        return JsonUtils.optJsonArray(value, true);
    }

    /**
     * @return The value as a JsonObject.
     */
    @NonNull
    @Override
    public JsonObject asJsonObject() {
        return JsonUtils.optJsonObject(value, true);
    }

    /**
     * @return The underlying object wrapped in this object.
     */
    @Override
    @Nullable
    public Object asObject() {
        return value;
    }

    /**
     * @return The value as a string, or an empty string.
     */
    @NonNull
    @Override
    public String asString() {
        // Falls back to an empty string rather than null when the value does not convert.
        return JsonUtils.optString(value, "");
    }

    /**
     * @return The value type at this element if it is any of those types.
     */
    @NonNull
    @Override
    public JsonType getType() {
        return JsonType.getType(value);
    }

    /**
     * @return True if the value is null, false if it is not.
     */
    @Override
    public boolean isNull() {
        return getType() == JsonType.Null;
    }

    /**
     * @return True if the value is a valid JSON element.
     */
    @Override
    public boolean isValid() {
        return getType() != JsonType.Invalid;
    }

    /**
     * @return A string of the value of this JSON element.
     */
    @NonNull
    @Override
    public String toString() {
        // Avoids the sentinel's identity-based Object.toString and gives the same text that
        // hashCode uses.
        return getType() == JsonType.Invalid ? "invalid" : value.toString();
    }

}
