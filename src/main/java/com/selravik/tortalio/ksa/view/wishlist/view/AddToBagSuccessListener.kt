package com.selravik.tortalio.ksa.view.wishlist.view

import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse

/**
 * Moves of list items to the bag are observed when they succeed but have no effect here: the
 * screen already changed its cached list when it sent the request.
 */
object AddToBagSuccessListener : (KsaShoppingBagSyncBaseResponse) -> Unit {
    override fun invoke(response: KsaShoppingBagSyncBaseResponse) {
    }
}
