/*
 * Wraps one ShoppingBagItemList, and serves as the shoppingList field of
 * RenameWishListRequestModel.
 */
package com.selravik.shared.cart.model

data class ShoppingListRequest(

    var ShoppingBagItemList: ShoppingBagItemList
)
