/*
 * Error observer that ignores every emitted Throwable, including a null one.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.lifecycle.Observer

object NoOpErrorObserver : Observer<Throwable> {
    override fun onChanged(t: Throwable?) {
        // no op
    }
}
