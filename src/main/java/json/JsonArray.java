/*
 * Defines a list of JSON values with duplicate-aware adds, typed reads by index that fall back to
 * a default, and conversion to the platform JSONArray.
 */
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

/**
 * An array of JSON elements.
 */
public interface JsonArray {
    /**
     * In WrappedJsonArray, true appends even if an equal value is present; false returns false and
     * leaves the array unchanged on a match.
     */
    boolean addJsonObject(@Nullable JsonObject value, boolean ignoreIfExists);

    boolean addString(@Nullable String value, boolean ignoreIfExists);


    Double getDouble(int index, @Nullable Double defaultValue);

    @Nullable
    JsonObject getJsonObject(int index, boolean defaultToEmptyIfFail);

    @Nullable
    String getString(int index, @Nullable String defaultValue);

    int length();

    @NonNull
    String prettyPrint();

    @Nullable
    JSONArray toJSONArray();
}
