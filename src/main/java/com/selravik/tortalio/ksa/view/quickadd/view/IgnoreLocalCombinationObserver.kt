/*
 * A shared observer that ignores every local combination response it receives, null included.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import androidx.lifecycle.Observer
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse

object IgnoreLocalCombinationObserver : Observer<LocalCombinationResponse?> {
    override fun onChanged(t: LocalCombinationResponse?) {

    }
}
