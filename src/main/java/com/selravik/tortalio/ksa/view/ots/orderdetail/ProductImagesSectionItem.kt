/*
 * Draws the product images section for a lazy list item by passing the stored order to the
 * fragment's showProductImagesSection.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.selravik.checkout.Order

class ProductImagesSectionItem(
    private val orderDetailFragment: OrderDetailFragment,
    private val order: Order
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // A masked flag value of 0x10 plus a skipping composer reuses the earlier output; any
        // other value, for example 0x11, recomposes the images.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The tracing pair brackets only the section call and runs just while tracing is
            // active.
            if (isTraceInProgress()) traceEventStart(
                -333249085,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:250)"
            )
            orderDetailFragment.showProductImagesSection(
                order = order
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
