package com.selravik.tortalio.ksa.view.pip

import androidx.lifecycle.Observer

/**
 * A single shared observer that drops every Throwable it receives.
 */
object ThrowableObserver : Observer<Throwable> {
    override fun onChanged(t: Throwable) {
        // Errors are ignored here.
    }
}
