/*
 * Callback that takes a ShoppingBags value, ignores it and does nothing.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import com.selravik.shared.cart.model.ShoppingBags

object ShoppingBagsFunction : Function1<ShoppingBags, Unit> {
    override fun invoke(p1: ShoppingBags) {
    }
}
