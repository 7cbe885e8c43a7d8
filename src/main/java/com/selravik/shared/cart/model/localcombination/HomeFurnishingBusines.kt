/*
 * Holds one business record from the combination lookup, with every date field kept as an unparsed
 * string.
 */
package com.selravik.shared.cart.model.localcombination

data class HomeFurnishingBusines(
    val homeFurnishingBusinessName: String,
    val homeFurnishingBusinessNo: String,
    val registerDate: String,
    val updateDate: String,
    val validFrom: String,
    val validTo: String
)
