/*
 * Contract for writing data of type T to a file using Options; returns a boolean.
 */
package app.cache.option;

import java.io.File;

public interface Encoder<T> {

    boolean encode(T data, File file, Options options);
}
