/*
 * Contract for cache keys: value equality, hashing, and writing their identity into a
 * MessageDigest, with a shared UTF-8 charset.
 */
package app.cache.option;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
