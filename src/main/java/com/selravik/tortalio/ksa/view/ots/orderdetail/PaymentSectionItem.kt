/*
 * Draws the payment details section of a lazy list: a localized header followed by the fragment's
 * paymentDetailSection. That section is given the stored showCardUi flag, and the order as
 * currentOrder.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.selravik.checkout.Order
import com.selravik.ksa.tortalio.R

class PaymentSectionItem(
    private val orderDetailFragment: OrderDetailFragment,
    private val showCardUi: Boolean,
    private val order: Order
): (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // For example, changed 0x14 masks to 0x10, so with composer.skipping true both the header
        // and the section are left as they were; 0x12 behaves the same way.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(
                -217284539,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:281)"
            )
            orderDetailFragment.showSectionHeader(stringResource(id = R.string.payment_details))
            // showCardUi is passed through unchanged; this item makes no card decision of its own.
            orderDetailFragment.paymentDetailSection(
                showCardUi = showCardUi,
                currentOrder = order
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
