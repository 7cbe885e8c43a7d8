/*
 * A typed, named setting whose identity is its key string alone: equals and hashCode use only the
 * key, so options with the same key but different defaults or updaters count as equal. Memory
 * options carry an updater that ignores its input and so add nothing to a disk cache key, while
 * disk options supply their own. update passes the key's UTF-8 bytes, the value and the digest to
 * the updater.
 */
package app.cache.option;

import java.security.MessageDigest;

import util.Preconditions;

public final class Option<T> {
    /**
     * Shared no-op updater; it never reads its arguments, so one instance serves every type
     * parameter.
     */
    private static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // do nothing
        }
    };
    private final T defaultValue;
    private final String key;
    private final CacheKeyUpdater<T> updater;
    /**
     * UTF-8 encoding of key, filled on first use by getKeyBytes; threads that race here each
     * compute equal bytes.
     */
    private volatile byte[] keyBytes;

    private Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        // The key goes through checkNotEmpty and the updater through checkNotNull, and their
        // results are stored.
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = defaultValue;
        this.updater = Preconditions.checkNotNull(updater);
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET_UTF8);
        }
        return keyBytes;
    }

    public static <T> Option<T> memory(String key) {
        return new Option<>(key, null, Option.<T>emptyUpdater());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return this.key.equals(other.key);
        }
        return false;
    }

    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    @SuppressWarnings("unchecked")
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    public static <T> Option<T> disk(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public void update(T value, MessageDigest digest) {
        updater.update(getKeyBytes(), value, digest);
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value,
                MessageDigest messageDigest);
    }
}
