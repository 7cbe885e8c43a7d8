/*
 * Renders the order status detail section for one lazy list item by handing the stored order to
 * the fragment's OrderStatusDetailSection.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.selravik.checkout.Order

class OrderStatusDetailSectionItem(
    private val orderDetailFragment: OrderDetailFragment,
    private val order: Order
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked flags equal 0x10 and the composer is skipping, skipToGroupEnd keeps the
        // previous content and the order is not rendered again.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The tracing calls run only while isTraceInProgress reports an active trace.
            if (isTraceInProgress()) traceEventStart(
                -376418425,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:206)"
            )
            orderDetailFragment.OrderStatusDetailSection(
                order = order
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
