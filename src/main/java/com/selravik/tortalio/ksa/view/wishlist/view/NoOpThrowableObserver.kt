/*
 * Shared observer of nullable Throwable values that ignores each value it gets.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.lifecycle.Observer

object NoOpThrowableObserver : Observer<Throwable?> {
    override fun onChanged(it: Throwable?) {
    }
}
