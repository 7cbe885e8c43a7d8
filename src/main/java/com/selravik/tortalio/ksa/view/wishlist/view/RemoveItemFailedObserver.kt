package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.lifecycle.Observer

/**
 * Observer that the wishlist sheet attaches to removeItemHandler failures; onChanged ignores every
 * Throwable.
 */
object RemoveItemFailedObserver : Observer<Throwable> {
    override fun onChanged(it: Throwable?) {
    }
}
