package com.selravik.tortalio.ksa.view.wishlist.view

import com.selravik.shared.cart.model.ShoppingBags

/**
 * Quantity updates of list items are observed when they succeed but have no effect here: the
 * screen already changed its cached list when it sent the request.
 */
object UpdateItemSuccessListener : (ShoppingBags) -> Unit {
    override fun invoke(response: ShoppingBags) {
    }
}
