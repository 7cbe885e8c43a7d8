/*
 * Observer that the wishlist sheet attaches to addToBagItemHandlerFromSB failures; onChanged
 * ignores every Throwable.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.lifecycle.Observer

object AddToBagFromSbFailedObserver : Observer<Throwable> {
    override fun onChanged(it: Throwable?) {
    }
}
