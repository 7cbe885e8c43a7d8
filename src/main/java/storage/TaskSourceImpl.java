/*
 * Stores typed values in a private preferences file named by the storage location. Each setter
 * writes one key through apply, and each getter reads it back with a fallback. JSON objects are
 * stored as their string form, so getJsonObject and setJsonObject go through getString and
 * setString and share their null and wrong-type rules.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.Dispatcher;
import json.JsonObject;
import json.WrappedJsonObject;

/**
 * A {@link TaskSource} in its own preferences file, named by the storage location. Writes are
 * applied at once in memory and saved in the background. A null value removes the key.
 */
public final class TaskSourceImpl
        implements TaskSource
{
    @NonNull
    private final SharedPreferences preferences;

    private TaskSourceImpl(@NonNull final Context context, @NonNull final String storageLocation)
    {
        this.preferences = context.getSharedPreferences(storageLocation, Context.MODE_PRIVATE);
    }

    @NonNull
    public static TaskSource build(@NonNull final Context context,
                                   @NonNull final Dispatcher dispatcher,
                                   @NonNull final String storageLocation)
    {
        return new TaskSourceImpl(context, storageLocation);
    }

    @Override
    public boolean has(@NonNull final String key)
    {
        // True for a key of any stored type, even when a typed getter would fall back to its
        // default.
        return preferences.contains(key);
    }

    @Override
    public void remove(@NonNull final String key)
    {
        preferences.edit().remove(key).apply();
    }

    @Override
    @Nullable
    public String getString(@NonNull final String key, @Nullable final String defaultValue)
    {
        // Preferences throw ClassCastException when the key holds another type, and that case
        // returns the default. For example, a key saved with setString and read with getLong gives
        // defaultValue.
        try {
            return preferences.getString(key, defaultValue);
        } catch (final ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public void setString(@NonNull final String key, @Nullable final String value)
    {
        // A null value clears the key rather than storing null, so has(key) returns false
        // afterwards.
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    @Override
    public long getLong(@NonNull final String key, final long defaultValue)
    {
        try {
            return preferences.getLong(key, defaultValue);
        } catch (final ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public void setLong(@NonNull final String key, final long value)
    {
        // A put replaces any earlier value under the same key, even one of another type.
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public int getInt(@NonNull final String key, final int defaultValue)
    {
        try {
            return preferences.getInt(key, defaultValue);
        } catch (final ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public void setInt(@NonNull final String key, final int value)
    {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public boolean getBoolean(@NonNull final String key, final boolean defaultValue)
    {
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (final ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public void setBoolean(@NonNull final String key, final boolean value)
    {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    @Nullable
    public JsonObject getJsonObject(@NonNull final String key)
    {
        // Reading through getString means a missing key and a non-string value both give null
        // here.
        final String raw = getString(key, null);
        return raw == null ? null : WrappedJsonObject.buildWithString(raw, false);
    }

    @Override
    public void setJsonObject(@NonNull final String key, @Nullable final JsonObject value)
    {
        // A null object removes the key, as with setString.
        setString(key, value == null ? null : value.toString());
    }
}
