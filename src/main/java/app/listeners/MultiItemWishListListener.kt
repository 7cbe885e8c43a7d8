/*
 * Callbacks that receive a BagDetail when its items are added to or removed from a wish list.
 */
package app.listeners

import com.selravik.shared.cart.model.BagDetail

interface MultiItemWishListListener {
    fun addMultiItemToWishList(bagDetail: BagDetail)
    fun removeMultiItemFromWishList(bagDetail: BagDetail)
    fun createMutliWishListLintener()

}
