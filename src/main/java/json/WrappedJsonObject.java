package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * An unordered set of key/value pairs whose values may be objects, arrays, booleans, numbers,
 * and strings.
 * <p>
 * This is implemented using JSONObject and wraps the JSONObject under the hood.
 */
public final class WrappedJsonObject implements JsonObject {
    /**
     * Prevents creating this object from the constructor.
     *
     * @param jsonObject the object to wrap.
     */
    private WrappedJsonObject(@NonNull final JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Nullable
    private Object wrappedValue(@NonNull final String key) {
        // opt returns null only for a missing key. An explicit JSON null comes back as
        // JSONObject.NULL, so absent and null stay distinguishable.
        final Object value = jsonObject.opt(key);
        return value == null ? null : JsonUtils.wrapValue(value);
    }

    /**
     * Shared with callers of buildWithJSONObject and readers of toJSONObject. The synchronized
     * methods lock only this wrapper, so direct edits to the JSONObject bypass that lock.
     */
    @NonNull
    private final JSONObject jsonObject;

    /**
     * Creates an object from a JSON string. If the string is invalid an empty object is created in its place.
     *
     * @param jsonString the string to parse and convert.
     * @return A new object from the string.
     */
    public static JsonObject buildWithString(@Nullable final String jsonString) {
        // Never returns null: unparsable or non-object text, such as [1], yields an empty object.
        return buildWithString(jsonString, true);
    }

    /**
     * @param key The key whose value you want to check.
     * @param value the value to check for.
     * @return True if the value is present.
     */
    @Override
    public synchronized boolean contains(@NonNull final String key,
                                         @Nullable final Object value) {
        // A missing key reads as null. A JsonElement probe is compared against the stored value
        // wrapped by JsonValue.fromObject, which turns a missing key into a null element.
        Object thisValue = wrappedValue(key);
        if (value instanceof JsonElement) {
            thisValue = JsonValue.fromObject(thisValue);
        }
        return JsonUtils.isEqual(value, thisValue);
    }

    /**
     * Creates a copy of the object by serializing and parsing it again.
     *
     * @return A copy of the object.
     */
    @NonNull
    @Override
    public synchronized JsonObject copy() {
        // Makes a deep copy through text. If the text fails to parse back, the copy is empty
        // rather than null.
        return buildWithString(jsonObject.toString());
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
        if (object == null || WrappedJsonObject.class != object.getClass()) {
            return false;
        }

        final WrappedJsonObject that = (WrappedJsonObject) object;
        final List<String> keyList = new ArrayList<>();
        final List<Object> values = new ArrayList<>();
        synchronized (this) {
            final Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                keyList.add(key);
                values.add(wrappedValue(key));
            }
        }
        // Order-independent: each key of this object is looked up by name in the other, so
        // {"a":1,"b":2} equals {"b":2,"a":1}.
        if (keyList.size() != that.length()) {
            return false;
        }
        if (keyList.isEmpty()) {
            return true;
        }

        // The lengths match, so checking this object's pairs against the other is enough.
        for (int i = 0; i < keyList.size(); ++i) {
            final Object thisValue = values.get(i);
            if (thisValue == null ||
                    !that.contains(keyList.get(i), thisValue)) {
                return false;
            }
        }

        return true;
    }

    /**
     * @param key The key whose value you want to check.
     * @param defaultValue the value to use in place of a missing or invalid value.
     * @return The boolean at the key or the provided default.
     */
    @Override
    public synchronized Boolean getBoolean(@NonNull final String key, @Nullable final Boolean defaultValue) {
        return JsonUtils.optBoolean(wrappedValue(key), defaultValue);
    }

    /**
     * @param diffTarget the object to look for differences in.
     * @return The entries of diffTarget whose values are not present in this object.
     */
    @NonNull
    @Override
    public synchronized JsonObject getDiff(@NonNull final JsonObject diffTarget) {
        // Reports only keys from diffTarget: {"a":1,"b":2} diffed with {"a":1,"b":3,"c":4} gives
        // {"b":3,"c":4}. Keys found only in this object never appear.
        final WrappedJsonObject result = new WrappedJsonObject(new JSONObject());

        // Wraps the target's backing object without copying, only to reach its keys and
        // wrappedValue. It is read here, never written.
        final WrappedJsonObject otherObject = new WrappedJsonObject(diffTarget.toJSONObject());
        final Iterator<String> keys = otherObject.jsonObject.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            final Object otherValue = otherObject.wrappedValue(key);
            if (otherValue == null) {
                continue;
            }

            if (!contains(key, otherValue)) {
                // Stored through putValue, so a value that cannot be put is silently left out of
                // the result.
                result.putValue(key, otherValue);
            }
        }

        return result;
    }

    /**
     * @param key The key whose value you want to check.
     * @param defaultValue the value to use in place of a missing or invalid value.
     * @return The double at the key or the provided default.
     */
    @Override
    public synchronized Double getDouble(@NonNull final String key, @Nullable final Double defaultValue) {
        return JsonUtils.optDouble(wrappedValue(key), defaultValue);
    }

    /**
     * @param key The key whose value you want to check.
     * @param defaultValue the value to use in place of a missing or invalid value.
     * @return The int at the key or the provided default.
     */
    @Override
    public synchronized Integer getInt(@NonNull final String key, @Nullable final Integer defaultValue) {
        return JsonUtils.optInt(wrappedValue(key), defaultValue);
    }

    /**
     * @param key the value to check for.
     * @param defaultEmpty whether to fall back to an empty array.
     * @return The JsonArray at the key.
     */
    @NonNull
    @Override
    public synchronized JsonArray getJsonArray(@NonNull final String key, final boolean defaultEmpty) {
        return JsonUtils.optJsonArray(wrappedValue(key), defaultEmpty);
    }

    /**
     * @param key the key to look up the JsonElement at.
     * @param defaultNil if true, a null element is returned for a missing key, otherwise null.
     * @return The JsonElement at the key or null if it is not present and defaultNil is false.
     */
    @Nullable
    @Override
    public synchronized JsonElement getJsonElement(@NonNull final String key, final boolean defaultNil) {
        final Object value = wrappedValue(key);
        // For a missing key this gives null when defaultNil is false and a null element otherwise.
        // A stored JSON null always gives a null element.
        return value == null && !defaultNil ? null : JsonValue.fromObject(value);
    }

    /**
     * @param key the value to check for.
     * @param defaultEmpty whether to fall back to an empty object.
     * @return The JsonObject at the key.
     */
    @NonNull
    @Override
    public synchronized JsonObject getJsonObject(@NonNull final String key, final boolean defaultEmpty) {
        return JsonUtils.optJsonObject(wrappedValue(key), defaultEmpty);
    }

    /**
     * @param key The key whose value you want to check.
     * @param defaultValue the value to use in place of a missing or invalid value.
     * @return The long at the key or the provided default.
     */
    @Override
    public synchronized Long getLong(@NonNull final String key, @Nullable final Long defaultValue) {
        return JsonUtils.optLong(wrappedValue(key), defaultValue);
    }

    /**
     * @param key The key whose value you want to check.
     * @param defaultValue the value to use in place of a missing or invalid value.
     * @return The String at the key or the provided default.
     */
    @Nullable
    @Override
    public synchronized String getString(@NonNull final String key, @Nullable final String defaultValue) {
        return JsonUtils.optString(wrappedValue(key), defaultValue);
    }

    /**
     * @param key The key whose value you want to check.
     * @return True if the key is present.
     */
    @Override
    public synchronized boolean has(@NonNull final String key) {
        // Also true for a key that holds JSON null.
        return jsonObject.has(key);
    }

    /**
     * @return The hash code of this object.
     */
    @Override
    public synchronized int hashCode() {
        // Built from the key names only, so it does not depend on insertion order and agrees
        // with equals.
        int hash = 0;
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            hash += keys.next().hashCode();
        }
        return hash;
    }

    /**
     * Updates the values of this object with the values of the target object.
     * <p>
     * For example, joining {"foo":"bar"} with {"foo":"zoo","boo":"baz"} results in {"foo":"zoo","boo":"baz"}.
     *
     * @param joinTarget The object to use for updating values.
     */
    @Override
    public synchronized void join(@NonNull final JsonObject joinTarget) {
        // Copy every value of the target into this object.
        final WrappedJsonObject otherObject = new WrappedJsonObject(joinTarget.toJSONObject());
        // Target keys overwrite same-named keys here; keys that exist only in this object are
        // kept.
        final Iterator<String> keys = otherObject.jsonObject.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            final Object otherValue = otherObject.wrappedValue(key);
            if (otherValue == null) {
                continue;
            }
            // A value that putValue rejects is skipped silently, and the join continues with the
            // next key.
            putValue(key, otherValue);
        }
    }

    /**
     * @return A list of the keys.
     */
    @NonNull
    @Override
    public synchronized List<String> keys() {
        // Returns a snapshot: later changes to the object do not alter the list, and editing the
        // list leaves the object untouched.
        final List<String> keys = new ArrayList<>();
        final Iterator<String> rawKeys = jsonObject.keys();
        while (rawKeys.hasNext()) {
            final String key = rawKeys.next();
            keys.add(key);
        }
        return keys;
    }

    /**
     * @return The length of the object.
     */
    @Override
    public synchronized int length() {
        return jsonObject.length();
    }

    /**
     * @return A pretty printed string representation of the object.
     */
    @NonNull
    @Override
    public synchronized String prettyPrint() {
        try {
            // Indents by two spaces. A serialization failure yields "{}" rather than an exception.
            return jsonObject.toString(2);
        } catch (final Exception ignore) {
            // Falls back to an empty object.
        }
        return "{}";
    }

    /**
     * @param key The key whose value you want to remove.
     * @return True if the key was removed.
     */
    @Override
    public synchronized boolean remove(@NonNull final String key) {
        // JSONObject.remove returns the old value, so an absent key gives false while a key
        // holding JSON null gives true.
        return jsonObject.remove(key) != null;
    }

    /**
     * Removes all key/value pairs.
     */
    @Override
    public synchronized void removeAll() {
        // Removes through the iterator, because removing by key while iterating the key set would
        // throw ConcurrentModificationException.
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    /**
     * @param key The key for the value to set.
     * @param value the value to set.
     * @return True if the value was set.
     */
    @Override
    public synchronized boolean setBoolean(@NonNull final String key, final boolean value) {
        return putValue(key, value);
    }

    /**
     * @param key The key for the value to set.
     * @param value the value to set.
     * @return True if the value was set.
     */
    @Override
    public synchronized boolean setDouble(@NonNull final String key, final double value) {
        // JSONObject rejects NaN and infinite doubles, so those calls return false and leave the
        // key unchanged.
        return putValue(key, value);
    }

    /**
     * @param key The key for the value to set.
     * @param value the value to set.
     * @return True if the value was set.
     */
    @Override
    public synchronized boolean setInt(@NonNull final String key, final int value) {
        return putValue(key, value);
    }

    /**
     * @param key The key for the value to set.
     * @param value the value to set.
     * @return True if the value was set.
     */
    @Override
    public synchronized boolean setJsonArray(@NonNull final String key, @Nullable final JsonArray value) {
        return putValue(key, value);
    }

    /**
     * @param key The key for the value to set.
     * @param value the element whose wrapped object is set.
     * @return True if the value was set.
     */
    @Override
    public synchronized boolean setJsonElement(@NonNull final String key, @Nullable final JsonElement value) {
        // Stores the object the element wraps, not the element itself.
        return putValue(key, value == null ? null : value.asObject());
    }

    /**
     * @param key The key for the value to set.
     * @param value the value to set.
     * @return True if the value was set.
     */
    @Override
    public synchronized boolean setJsonObject(@NonNull final String key, @Nullable final JsonObject value) {
        return putValue(key, value);
    }

    /**
     * @param key The key for the value to set.
     * @param value the value to set.
     * @return True if the value was set.
     */
    @Override
    public synchronized boolean setLong(@NonNull final String key, final long value) {
        return putValue(key, value);
    }

    /**
     * @param key The key for the value to set.
     * @param value the value to set.
     * @return True if the value was set.
     */
    @Override
    public synchronized boolean setString(@NonNull final String key, @Nullable final String value) {
        return putValue(key, value);
    }

    /**
     * @return The wrapped JSONObject.
     */
    @Nullable
    @Override
    public synchronized JSONObject toJSONObject() {
        // The live backing object, not a copy; changes made through it are seen by this wrapper.
        return jsonObject;
    }

    /**
     * @return A JsonValue representation of this JSON object.
     */
    @Nullable
    @Override
    public synchronized JsonElement toJsonElement() {
        // The element wraps this live object, so later edits here show through it.
        return JsonValue.fromJsonObject(this);
    }

    /**
     * @return A string representation of the object.
     */
    @NonNull
    @Override
    public synchronized String toString() {
        final String jsonString = jsonObject.toString();
        return jsonString == null ? "{}" : jsonString;
    }

    // Static Build Functions

    /**
     * Creates an object from a JSON string.
     *
     * @param jsonString           the string to parse and convert.
     * @param defaultToEmptyIfFail if true, use an empty object if the string is invalid, otherwise null.
     * @return A new object from the string.
     */
    @Nullable
    public static JsonObject buildWithString(@Nullable final String jsonString,
                                             final boolean defaultToEmptyIfFail) {
        try {
            // Text that parses but is not an object, such as [1], also ends in the catch.
            return new WrappedJsonObject(new JSONObject(jsonString));
        } catch (final Exception ignore) {
            if (defaultToEmptyIfFail) {
                return new WrappedJsonObject(new JSONObject());
            }
        }
        return null;
    }

    /**
     * @param key the key to set on.
     * @param value the value to set.
     * @return True if the value was set.
     */
    private boolean putValue(@NonNull final String key, @Nullable final Object value) {
        try {
            // Any exception from put, such as one for a non-finite number, becomes a false return
            // instead of propagating.
            jsonObject.put(key, JsonUtils.unwrapValue(value));
            return true;
        } catch (final Exception ignore) {
        }
        return false;
    }

    /**
     * Creates an empty object.
     *
     * @return A new empty object.
     */
    public static JsonObject build() {
        return new WrappedJsonObject(new JSONObject());
    }

    /**
     * Creates a object from a native JSONObject.
     *
     * @param jsonObject the object to wrap.
     * @return A new object backed by the given one.
     */
    public static JsonObject buildWithJSONObject(@Nullable final JSONObject jsonObject) {
        // Wraps without copying, so the caller's JSONObject and this wrapper see each other's
        // changes.
        return new WrappedJsonObject(jsonObject == null ? new JSONObject() : jsonObject);
    }

}
