/*
 * Loads an image into an ImageView with Glide. The URI is first made absolute. A request manager
 * then loads it into the view, carrying shared error and placeholder drawables, caching on disk
 * with DiskCacheStrategy.ALL and scaling with centre-inside.
 */
package app.binding.errors

import android.content.Context
import android.widget.ImageView
import com.selravik.ksa.tortalio.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.selravik.shared.util.ImageUrlPrefixHolder

fun loadImageAsyncWithPause(imageView: ImageView, uri: String) {
    val context = imageView.context
    val glideRequests = createDefaultOptions(context).load(ensureAbsoluteUrl(uri))
    glideRequests.into(imageView)
}

private fun createDefaultOptions(context: Context): RequestManager {
    val glideOptions = RequestOptions()
        .error(R.drawable.errorImage)
        .placeholder(R.drawable.placeholderImage)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerInside()

    // applyDefaultRequestOptions makes these options the defaults for requests started from the
    // returned manager.
    return Glide.with(context)
        .applyDefaultRequestOptions(glideOptions)
}

// Relative paths get the image host prefix; absolute http(s) URLs are used as they are.
private fun ensureAbsoluteUrl(uri: String?): String? {
    // The pattern must match the whole string, so a scheme counts only at the very start.
    return if (uri?.matches("^(http|https)://.*$".toRegex()) == true) {
        uri
    } else {
        ImageUrlPrefixHolder.imageUrlPrefix + uri!!
    }
}
