package storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonObject;

/**
 * The key-value store the tracker's profiles keep their state in; it outlives the process.
 */
public interface TaskSource
{
    boolean has(@NonNull String key);

    void remove(@NonNull String key);

    @Nullable
    String getString(@NonNull String key, @Nullable String defaultValue);

    void setString(@NonNull String key, @Nullable String value);

    long getLong(@NonNull String key, long defaultValue);

    void setLong(@NonNull String key, long value);

    int getInt(@NonNull String key, int defaultValue);

    void setInt(@NonNull String key, int value);

    boolean getBoolean(@NonNull String key, boolean defaultValue);

    void setBoolean(@NonNull String key, boolean value);

    /** The object stored under key, or null when there is none (or it isn't an object). */
    @Nullable
    JsonObject getJsonObject(@NonNull String key);

    void setJsonObject(@NonNull String key, @Nullable JsonObject value);
}
