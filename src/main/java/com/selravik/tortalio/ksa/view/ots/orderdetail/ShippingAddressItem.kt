/*
 * Draws the shipping or pick-up address row of a lazy list from the address held in the fragment's
 * view model. A home-delivery address shows its capitalized first line and a line built from its
 * city area and district. Otherwise the row shows the collection point name and address, with a
 * tap action that opens the point's coordinates through OpenMapsAction.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.selravik.tortalio.util.UiUtil

class ShippingAddressItem(
    private val orderDetailFragment: OrderDetailFragment,
    private val isHomeDelivery: Boolean
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(
                -391231358,
                changed,
                -1,
                "com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment.CreateOrderDetailView.<anonymous>.<anonymous>.<anonymous> (OrderDetailFragment.kt:234)"
            )
            // When the address value is null, this item draws nothing.
            orderDetailFragment.viewModel.userAddress.value?.let {
                // The branch follows the address's own isHomeDelivery; the constructor's
                // isHomeDelivery flag is only passed on to ShowAddress.
                if (it.isHomeDelivery) {
                    // address2 joins the city area and district display names with a comma and a
                    // space, for example "A, B", and address3 is always empty.
                    orderDetailFragment.ShowAddress(
                        address1 = UiUtil.capitalizeFirstLetter(it.address1),
                        address2 = "${it.cityArea.displayName}, ${it.district.displayName}",
                        address3 = "",
                        isHomeDelivery = isHomeDelivery
                    )
                } else {
                    orderDetailFragment.ShowAddress(
                        address1 = it.collectionPointName,
                        address2 = it.collectionPointAddress,
                        address3 = "",
                        isHomeDelivery = isHomeDelivery,
                        action = OpenMapsAction(it, orderDetailFragment)
                    )
                }
            }
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
