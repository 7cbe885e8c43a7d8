/*
 * Immutable wrapper that holds a non-null list of Product entries as cartItems.
 */
package com.selravik.checkout.phase2.model

data class UpdateProduct(
    val cartItems: List<Product>
)
