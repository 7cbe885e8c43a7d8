/*
 * Contract for suspending bitmap transformations sized to a Coil Size, identified by cacheKey.
 */
package app.image

import android.graphics.Bitmap
import coil.size.Size

interface ImageTransformation {
    suspend fun transform(input: Bitmap, size: Size): Bitmap
    val cacheKey: String
}
