/*
 * joinList appends every given list to the receiver itself and returns it; setTint tints the image
 * with one color.
 */
package app.checkout.util

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

fun <T> ArrayList<T>.joinList(vararg lists: List<T>): ArrayList<T> {
    lists.forEach {
        this.addAll(it)
    }
    return this
}
fun ImageView.setTint(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}
