/*
 * Observer that the wishlist sheet attaches to fetchWishlistHandler failures; onChanged ignores
 * every Throwable.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.lifecycle.Observer

object FetchWishlistFailedObserver : Observer<Throwable> {
    override fun onChanged(it: Throwable?) {

    }
}
