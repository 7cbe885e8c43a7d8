/*
 * Wraps a no-argument callback; invoking the wrapper simply runs it.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

class ActionClickWrapper(private val actionClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        actionClickListener.invoke()
    }

}
