/*
 * Observer that accepts any failure, null included, and ignores it.
 */
package com.selravik.tortalio.ksa.view.recommendation

import androidx.lifecycle.Observer

internal object AlternativeErrorObserver : Observer<Throwable?> {
    override fun onChanged(it: Throwable?) {}
}
