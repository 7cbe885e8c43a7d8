/*
 * Holds a bag name and its items; isNewWishlistCreated defaults to false.
 */
package com.selravik.shared.cart.model

data class RequestWishlistModel(

    var BagName: String,
    var ShoppingBagItem: List<ShoppingBagItem>,
    var isNewWishlistCreated: Boolean = false
)
