/*
 * Draws the order details section of a lazy list: a header and three rows. Each row is built from
 * a localized title, a value and a SkapaIcons drawable id. The values come from the stored order,
 * with its date formatted by StoreHoursUtil, and the last row always shows a fixed localized text.
 * When Compose allows skipping, none of this is recomposed.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.selravik.checkout.Order
import com.selravik.tortalio.util.StoreHoursUtil
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.icons.SkapaIcons

class OrderInfoSectionItem(
    private val orderDetailFragment: OrderDetailFragment,
    private val order: Order
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The expression compares (changed and 0x51) with 0x10, because the infix and binds
        // tighter than ==; for example, 0x10 passes, while 0x50 masks to 0x50 and fails.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        }  else {
            if (isTraceInProgress()) traceEventStart(
                -275266812,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:273)"
            )
            // All strings are resolved with stringResource here, inside composition, so the header
            // and row titles follow the current configuration.
            orderDetailFragment.showSectionHeader(stringResource(id = R.string.order_details))
            orderDetailFragment.OrderDetailSectionItem(
                text1 = stringResource(id = R.string.ots_order_id_title),
                text2 = order.orderNumber,
                icon = SkapaIcons.ShoppingBag.drawableId
            )
            orderDetailFragment.OrderDetailSectionItem(
                text1 = stringResource(id = R.string.ots_purchase_details_title),
                text2 = StoreHoursUtil.getDateAndTimeIn12HrMDYHMFormat(order.orderDate),
                icon = SkapaIcons.Receipt.drawableId
            )
            orderDetailFragment.OrderDetailSectionItem(
                text1 = stringResource(id = R.string.ots_order_place_at_title),
                text2 = stringResource(id = R.string.ots_online),
                icon = SkapaIcons.Laptop.drawableId
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
