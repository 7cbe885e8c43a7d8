/*
 * Shows the full order status tracking in a lazy list item, but only while the fragment's
 * expandedState is true. This is the opposite condition to the one CurrentOrderStatusItem checks
 * for the collapsed row.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class OrderStatusTrackingItem(
    private val orderDetailFragment: OrderDetailFragment,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The item is skipped when the masked flags equal 0x10 and composer.skipping is true.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(
                -507195904,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:220)"
            )
            // With expandedState false the item emits nothing, but the trace calls still run.
            if (orderDetailFragment.expandedState.value) {
                orderDetailFragment.OrderStatusTracking()
            }
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
