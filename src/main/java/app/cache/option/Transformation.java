package app.cache.option;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * As a Key, each transformation must take part in equality and disk cache keys.
 */
public interface Transformation<T> extends Key {

    Resource<T> transform(Context context, Resource<T> resource,
            int outWidth, int outHeight);
}
