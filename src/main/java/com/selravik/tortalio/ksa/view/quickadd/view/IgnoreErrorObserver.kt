/*
 * A shared observer for nullable errors that ignores every value it receives.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import androidx.lifecycle.Observer

object IgnoreErrorObserver : Observer<Throwable?> {
    override fun onChanged(error: Throwable?) {

    }
}
