package app.cache.key

import coil.request.Options
import java.io.File

/**
 * Appends the last modified date to the path so if a file is updated a new cache key is computed.
 */
class FileCacheKeyer(private val addLastModifiedToFileCacheKey: Boolean) : CacheKeyer<File> {

    override fun key(data: File, options: Options): String {
        // Example: /img/a.png modified at 1234 gives "/img/a.png:1234". A missing file reports 0,
        // giving "/img/a.png:0".
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
