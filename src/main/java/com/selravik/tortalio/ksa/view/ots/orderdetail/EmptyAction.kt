/*
 * Provides a shared callback that does nothing when invoked.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
