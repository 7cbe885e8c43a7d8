package com.selravik.tortalio.ksa.view.wishlist.view

import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse

/**
 * Adds of list items to the bag are observed when they succeed but have no effect on this
 * screen, whose list stays as it is.
 */
object AddToBagSuccessListener : (KsaShoppingBagSyncBaseResponse) -> Unit {
    override fun invoke(response: KsaShoppingBagSyncBaseResponse) {
    }
}
