/*
 * Carries a user, a bag name and the bag's items for a list-creation request.
 */
package com.selravik.shared.cart.model

data class CreateListRequestModel(
    var user: String,
    var BagName: String,
    var ShoppingBagItem: List<ShoppingBagItem>)
