/*
 * Draws the delivery info row of a lazy list. It passes the stored home-delivery flag and order to
 * the fragment's orderDeliveryInfo, unless Compose lets the item skip.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.selravik.checkout.Order

class OrderDeliveryInfoItem(
    private val orderDetailFragment: OrderDetailFragment,
    private val isHomeDelivery: Boolean,
    private val order: Order
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The item skips only when the masked change flags equal 0x10 and the composer is
        // skipping; skipToGroupEnd then keeps the earlier output.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events open and close around the body only while a trace is running.
            if (isTraceInProgress()) traceEventStart(
                -623160450,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:210)"
            )
            orderDetailFragment.orderDeliveryInfo(isHomeDelivery, order)
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
