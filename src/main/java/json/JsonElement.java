package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonType;

/**
 * A single JSON value that can be stored in an array or object.
 */
public interface JsonElement {
    /**
     * @return The value as a JsonArray.
     */
    @NonNull
    JsonArray asJsonArray();

    /**
     * @return The value as a JsonObject.
     */
    @NonNull
    JsonObject asJsonObject();

    /**
     * @return The underlying object wrapped in this object.
     */
    @Nullable
    Object asObject();

    /**
     * @return The value as a string.
     */
    @NonNull
    String asString();

    /**
     * @return The value type at this element if it is any of those types.
     */
    @NonNull
    JsonType getType();

    /**
     * @return True if the value is null, false if it is not.
     */
    boolean isNull();

    /**
     * @return True if the value is a valid JSON element.
     */
    boolean isValid();

    /**
     * @return A string of the value of this JSON element.
     */
    @NonNull
    String toString();
}
