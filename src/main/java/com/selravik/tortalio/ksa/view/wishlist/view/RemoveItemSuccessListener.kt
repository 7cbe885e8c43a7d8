package com.selravik.tortalio.ksa.view.wishlist.view

import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse

/**
 * Removals from the list are observed when they succeed but have no effect here: the
 * screen already changed its cached list when it sent the request.
 */
object RemoveItemSuccessListener : (KsaShoppingBagSyncBaseResponse) -> Unit {
    override fun invoke(response: KsaShoppingBagSyncBaseResponse) {
    }
}
