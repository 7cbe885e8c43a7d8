/*
 * A mutable map from Option to value that acts as a cache Key: equality and hash come from the
 * map, and updateDiskCacheKey passes each stored value to its option's updater in the map's index
 * order. get falls back to an option's default only when that option is absent.
 */
package app.cache.option;

import java.security.MessageDigest;

import util.ArrayMapImpl;

public final class Options implements Key {
    private final androidx.collection.SimpleArrayMap<Option<?>, Object> values = new ArrayMapImpl<>();

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            @SuppressWarnings("unchecked")
            Option<Object> key = (Option<Object>) values.keyAt(i);
            Object value = values.valueAt(i);
            updateOption(key, value, messageDigest);
        }
    }

    /**
     * Binds T so the stored Object can be handed to Option.update; the cast is unchecked.
     */
    private static <T> void updateOption(Option<T> key, Object value, MessageDigest messageDigest) {
        key.update((T) value, messageDigest);
    }

    public <T> T get(Option<T> option) {
        // An option explicitly set to null is present, so this returns null, not the default.
        return values.containsKey(option) ? (T) values.get(option) :
                option.getDefaultValue();
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    public void putAll(Options other) {
        values.putAll(other.values);
    }

    /**
     * Options compare by key, so this replaces any value stored under an equal key; returns this
     * for chaining.
     */
    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
