/*
 * Shows tracking info in a lazy list item only when the fragment's expandedState is true and the
 * stored isHomeDelivery flag is set; otherwise the item draws nothing.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class TrackingInfoItem(
    private val orderDetailFragment: OrderDetailFragment,
    private val isHomeDelivery: Boolean
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The item skips through skipToGroupEnd when the masked flags equal 0x10 and the composer
        // reports that it is skipping.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(
                -449213631,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:226)"
            )
            // Both conditions must hold, so either a collapsed view or a non-home delivery hides
            // TrackingInfo.
            if (orderDetailFragment.expandedState.value && isHomeDelivery) {
                orderDetailFragment.TrackingInfo()
            }
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
