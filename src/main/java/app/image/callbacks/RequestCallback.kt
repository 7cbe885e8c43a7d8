/*
 * Image request callbacks for start, error and success, each defaulting to doing nothing.
 */
package app.image.callbacks

import android.graphics.drawable.Drawable

interface RequestCallback {

    fun onStart(drawable: Drawable?) {

    }

    fun onError(drawable: Drawable?) {

    }

    fun onSuccess(drawable: Drawable?) {

    }

}
