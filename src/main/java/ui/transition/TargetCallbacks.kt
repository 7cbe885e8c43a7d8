/*
 * Request callbacks plus the target's current drawable, which transitions use as their start.
 */
package ui.transition

import android.graphics.drawable.Drawable
import app.image.callbacks.RequestCallback

interface TargetCallbacks : RequestCallback {
    fun getDrawable(): Drawable?
}
