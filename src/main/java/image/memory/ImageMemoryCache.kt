package image.memory

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * In-memory cache of bitmaps keyed by [MemoryCache.Key].
 */
interface ImageMemoryCache {
    /**
     * Returns null when nothing is cached under the key.
     */
    fun get(key: MemoryCache.Key): MemoryCache.Value?
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
    fun trimMemory(level: Int)
}
