/*
 * Decodes a source of type T into a Resource of Z at a given width and height; handles reports
 * whether a source and its options can be decoded.
 */
package app.cache.option;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;
    Resource<Z> decode(
            T source, int width, int height, Options options)
            throws IOException;
}
