/*
 * Immutable value holding delivery costs, a delivery code and a selection flag.
 */
package com.selravik.userorderlist

data class ShippingInfo(
    val assemblyCost: Double,
    val deliveryCode: String,
    val isSelected: Boolean,
    val minCost: Int,
    val shippingCost: Double
)
