/*
 * Encoder for Glide Resources that also reports which EncodeStrategy applies for given Options.
 */
package app.cache.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
