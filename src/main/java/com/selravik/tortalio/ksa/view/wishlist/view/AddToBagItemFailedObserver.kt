/*
 * Observer that the wishlist sheet attaches to addToBagItemHandler failures; onChanged ignores
 * every Throwable.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.lifecycle.Observer

object AddToBagItemFailedObserver : Observer<Throwable> {
    override fun onChanged(it: Throwable?) {
    }
}
