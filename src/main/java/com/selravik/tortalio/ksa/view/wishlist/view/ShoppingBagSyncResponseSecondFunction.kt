/*
 * Second callback for a shopping bag sync response; it also ignores its argument and returns Unit.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse

object ShoppingBagSyncResponseSecondFunction : Function1<KsaShoppingBagSyncBaseResponse, Unit> {
    override fun invoke(p1: KsaShoppingBagSyncBaseResponse) {
    }
}
