/*
 * Defines a keyed JSON map with typed getters that fall back to a caller default, setters that
 * report success, and diffing, merging and copying, plus conversion to the platform JSONObject.
 */
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONObject;

/**
 * An unordered set of key/value pairs whose values may be objects, arrays, booleans, numbers,
 * and strings.
 */
public interface JsonObject {
    boolean contains(@NonNull String key, @Nullable Object value);

    /**
     * WrappedJsonObject copies by serializing and reparsing, so the copy shares no nested objects
     * with this one.
     */
    @NonNull
    JsonObject copy();

    Boolean getBoolean(@NonNull String key, @Nullable Boolean defaultValue);

    /**
     * In WrappedJsonObject the result holds each entry of other whose value is missing or
     * different under the same key here; for this {"a":"x"} and other {"a":"x","b":"y"} it is
     * {"b":"y"}.
     */
    @NonNull
    JsonObject getDiff(@NonNull JsonObject other);

    Double getDouble(@NonNull String key, @Nullable Double defaultValue);

    Integer getInt(@NonNull String key, @Nullable Integer defaultValue);

    @NonNull
    JsonArray getJsonArray(@NonNull String key, boolean defaultToEmptyIfFail);

    @Nullable
    JsonElement getJsonElement(@NonNull String key, boolean defaultToEmptyIfFail);

    @NonNull
    JsonObject getJsonObject(@NonNull String key, boolean defaultToEmptyIfFail);

    Long getLong(@NonNull String key, @Nullable Long defaultValue);

    @Nullable
    String getString(@NonNull String key, @Nullable String defaultValue);

    boolean has(@NonNull String key);

    void join(@NonNull JsonObject other);

    @NonNull
    List<String> keys();

    int length();

    @NonNull
    String prettyPrint();

    boolean remove(@NonNull String key);

    void removeAll();

    boolean setBoolean(@NonNull String key, boolean value);

    boolean setDouble(@NonNull String key, double value);

    boolean setInt(@NonNull String key, int value);

    boolean setJsonArray(@NonNull String key, @Nullable JsonArray value);

    boolean setJsonElement(@NonNull String key, @Nullable JsonElement value);

    boolean setJsonObject(@NonNull String key, @Nullable JsonObject value);

    boolean setLong(@NonNull String key, long value);

    boolean setString(@NonNull String key, @Nullable String value);

    /**
     * WrappedJsonObject returns its backing JSONObject itself, so changes made to the returned
     * object show in this one.
     */
    @Nullable
    JSONObject toJSONObject();

    @Nullable
    JsonElement toJsonElement();

    @NonNull
    String toString();
}
