package com.selravik.tortalio.ksa.view.ots.orderdetail

import checkout.CheckoutOrderResponse
import com.selravik.tortalio.util.RetailItemCache

/**
 * Keeps the order just fetched for the detail screen in the cache, so a view created again for it
 * (the fragment reads the cache before calling the API) shows it without another call; the view
 * model has already put it on screen.
 */
internal object OrderDetailFetchSuccessHandler : (CheckoutOrderResponse) -> Unit {
    override fun invoke(response: CheckoutOrderResponse) {
        RetailItemCache.i().orderDetailInfo = response.order
    }
}
