/*
 * Holds one charge type with mutable charges and a fixed updatedCharges amount.
 */
package com.selravik.checkout.phase2.model

data class DeliveryChargesInfo(
    val type: String,
    var charges: Double,
    val updatedCharges: Double
    )
