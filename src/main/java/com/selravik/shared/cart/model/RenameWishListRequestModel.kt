/*
 * Request body that pairs a user, bag name and bag id with a ShoppingListRequest.
 */
package com.selravik.shared.cart.model

data class RenameWishListRequestModel(

    var user: String, var bagName: String, var bagId: String,var shoppingList: ShoppingListRequest

)
