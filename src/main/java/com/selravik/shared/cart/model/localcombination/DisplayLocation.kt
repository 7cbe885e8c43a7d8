/*
 * Groups the sales method, area and position numbers and short texts that describe where an item
 * is displayed.
 */
package com.selravik.shared.cart.model.localcombination

data class DisplayLocation(
    val homeFurnishingBusinessNo: String,
    val salesMethod: String,
    val salesMethodArea: String,
    val salesMethodAreaNo: String,
    val salesMethodAreaPositionId: String,
    val salesMethodAreaShortText: String,
    val salesMethodNo: String,
    val salesMethodShortText: String
)
