package app.cache.key

import coil.request.Options

/**
 * Generate a cache key for any given data.
 */
interface CacheKeyer<T : Any> {

    /**
     * Generate a cache key for [data].
     */
    fun key(data: T, options: Options): String
}
