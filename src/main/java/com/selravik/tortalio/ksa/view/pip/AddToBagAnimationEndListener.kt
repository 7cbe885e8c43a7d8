/*
 * Re-enables the add-to-bag button of the given ProductDetailHomeFragment when invoked with true
 * and its binding is present; false does nothing.
 */
package com.selravik.tortalio.ksa.view.pip

import android.view.View

class AddToBagAnimationEndListener(
        private val fragment: ProductDetailHomeFragment
) : (Boolean) -> Unit {

    override fun invoke(enable: Boolean) {
        if (null != fragment.viewDataBinding && enable) {
            fragment.viewDataBinding?.bindingAddToBagButton?.let {
                it.isEnabled = true
            }
        }
    }
}
