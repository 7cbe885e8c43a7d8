/*
 * A shared observer for local combination failures that ignores every value.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import androidx.lifecycle.Observer

object IgnoreLocalCombinationFailObserver : Observer<Throwable?> {
    override fun onChanged(t: Throwable?) {

    }
}
