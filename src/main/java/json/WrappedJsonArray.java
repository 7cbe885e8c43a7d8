package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.JsonUtils;

import org.json.JSONArray;

/**
 * An array of JSON elements which may contain objects, arrays, booleans, numbers, and strings.
 * <p>
 * This is implemented using JSONArray and wraps the JSONArray under the hood.
 */
public final class WrappedJsonArray implements JsonArray {
    /**
     * Prevents creating this object from the constructor.
     *
     * @param jsonObject the array to wrap.
     */
    private WrappedJsonArray(@NonNull final JSONArray jsonObject) {
        array = jsonObject;
    }

    /**
     * JSONArray.opt gives null for an index outside 0..length-1, so null here means there is no
     * element. A stored JSON null is JSONObject.NULL and still goes through wrapValue.
     */
    @Nullable
    private Object valueAt(final int index) {
        final Object value = array.opt(index);
        return value == null ? null : JsonUtils.wrapValue(value);
    }

    /**
     * Returns false only when a duplicate is skipped. The duplicate check scans the whole array,
     * so each such add takes time linear in its length.
     */
    private boolean addValue(@Nullable final Object value, final boolean allowDuplicates) {
        if (!allowDuplicates && contains(value)) {
            return false;
        }
        array.put(JsonUtils.unwrapValue(value));
        return true;
    }

    /**
     * Shared by reference with the JSONArray passed to buildWithJSONArray and the one returned by
     * toJSONArray. The synchronized methods lock this wrapper, not the array.
     */
    @Nullable
    private JSONArray array;


    /**
     * @param clearEntry the value to add.
     * @param ignoreIfExists if true, the value is added even if already present.
     * @return True if the value was added.
     */
    @Override
    public synchronized boolean addJsonObject(@Nullable final JsonObject clearEntry, final boolean ignoreIfExists) {
        return addValue(clearEntry, ignoreIfExists);
    }

    /**
     * @param value the value to add.
     * @param ignoreIfExists if true, the value is added even if already present.
     * @return True if the value was added.
     */
    @Override
    public synchronized boolean addString(@Nullable final String value, final boolean ignoreIfExists) {
        return addValue(value, ignoreIfExists);
    }

    /**
     * @param value the value to check for.
     * @return True if the value is present.
     */
    public synchronized boolean contains(@Nullable final Object value) {
        // Stops at the first match. A JsonElement probe is compared against each stored value
        // wrapped by JsonValue.fromObject, so both sides are elements.
        for (int i = 0; i < length(); ++i) {
            Object thisValue = valueAt(i);
            if (value instanceof JsonElement) {
                thisValue = JsonValue.fromObject(thisValue);
            }
            if (JsonUtils.isEqual(value, thisValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only if the two object represent the same data.
     *
     * @param object The element to compare.
     * @return True if the object is equal.
     */
    @Override
    public boolean equals(@Nullable final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || WrappedJsonArray.class != object.getClass()) {
            return false;
        }

        final WrappedJsonArray that = (WrappedJsonArray) object;
        final Object[] values;
        synchronized (this) {
            values = new Object[length()];
            for (int i = 0; i < values.length; ++i) {
                values[i] = valueAt(i);
            }
        }
        if (values.length != that.length()) {
            return false;
        }
        if (values.length == 0) {
            return true;
        }

        // Positional comparison: element i must match the other array's element i, so [1,2] and
        // [2,1] are not equal.
        for (int i = 0; i < values.length; ++i) {
            final Object thisValue = values[i];
            if (thisValue == null ||
                    !that.contains(thisValue, i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * @param index the index to check.
     * @param defaultValue the value to use in place of a missing or invalid value.
     * @return The double at the index or the provided default.
     */
    @Override
    public synchronized Double getDouble(final int index, @Nullable final Double defaultValue) {
        return JsonUtils.optDouble(valueAt(index), defaultValue);
    }

    /**
     * @param index the index to check.
     * @param defaultEmpty whether to fall back to an empty object.
     * @return The JsonObject at the index.
     */
    @NonNull
    @Override
    public synchronized JsonObject getJsonObject(final int index, final boolean defaultEmpty) {
        return JsonUtils.optJsonObject(valueAt(index), defaultEmpty);
    }

    /**
     * @param index the index to check.
     * @param defaultValue the value to use in place of an invalid value.
     * @return The String at the index or the provided default.
     */
    @Nullable
    @Override
    public synchronized String getString(final int index, @Nullable final String defaultValue) {
        return JsonUtils.optString(valueAt(index), defaultValue);
    }

    /**
     * @return The hash code of this array.
     */
    @Override
    public synchronized int hashCode() {
        // Derived from the serialized text, so it changes whenever the contents change.
        return toString().hashCode();
    }

    /**
     * @return The length of the array.
     */
    @Override
    public synchronized int length() {
        return array.length();
    }

    /**
     * @return A pretty printed string representation of the array.
     */
    @NonNull
    @Override
    public synchronized String prettyPrint() {
        try {
            // Indents by two spaces. Any serialization failure yields "[]" instead of an
            // exception.
            return array.toString(2);
        } catch (final Exception ignore) {
            // Falls back to an empty array.
        }
        return "[]";
    }

    /**
     * @return The wrapped JSONArray.
     */
    @Nullable
    @Override
    public synchronized JSONArray toJSONArray() {
        return array;
    }

    /**
     * @return A string representation of the array.
     */
    @NonNull
    @Override
    public synchronized String toString() {
        final String result = array.toString();
        return result == null ? "[]" : result;
    }

    /**
     * Compares only the single element at omitIndex, not the whole array. An index out of range
     * reads as null.
     */
    public synchronized boolean contains(@Nullable final Object object, final int omitIndex) {
        Object thisValue = valueAt(omitIndex);
        if (object instanceof JsonElement) {
            thisValue = JsonValue.fromObject(thisValue);
        }
        return JsonUtils.isEqual(object, thisValue);
    }

    // Static Build Functions

    /**
     * Creates an empty array.
     *
     * @return A new empty array.
     */
    @NonNull
    public static JsonArray build() {
        return new WrappedJsonArray(new JSONArray());
    }

    /**
     * Creates a array from a JSON string.
     *
     * @param jsonString           the string to parse and convert.
     * @param defaultToEmptyIfFail if true, use an empty array if the string is invalid, otherwise null.
     * @return A new array from the string.
     */
    @Nullable
    public static JsonArray buildWithString(@Nullable final String jsonString,
                                            final boolean defaultToEmptyIfFail) {
        try {
            // Text that parses but is not an array, such as "{}", also throws here and takes the
            // fallback.
            return new WrappedJsonArray(new JSONArray(jsonString));
        } catch (final Exception ignore) {
            if (defaultToEmptyIfFail) {
                return new WrappedJsonArray(new JSONArray());
            }
        }
        return null;
    }

    /**
     * Creates a array from a native JSONArray.
     *
     * @param jsonArray the object to wrap.
     * @return A new array backed by the given one.
     */
    public static JsonArray buildWithJSONArray(@Nullable final JSONArray jsonArray) {
        // Wraps without copying, so later changes to jsonArray show through this wrapper and the
        // other way round.
        return new WrappedJsonArray(jsonArray == null ? new JSONArray() : jsonArray);
    }
}
