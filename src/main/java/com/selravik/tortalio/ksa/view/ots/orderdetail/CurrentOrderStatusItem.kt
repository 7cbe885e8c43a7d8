/*
 * Draws the collapsed order status row of a lazy list. The item either reuses its earlier output
 * or calls the fragment's CurrentOrderStatus, and that call happens only while expandedState is
 * false.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class CurrentOrderStatusItem(
    private val orderDetailFragment: OrderDetailFragment,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The masked flags must equal 0x10 and the composer must allow skipping; for example,
        // changed 0x12 masks to 0x10 and may skip, while 0x11 stays 0x11 and recomposes.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(
                -565178177,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:214)"
            )
            if (!orderDetailFragment.expandedState.value) {
                orderDetailFragment.CurrentOrderStatus()
            }
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
