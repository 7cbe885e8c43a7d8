/*
 * Wraps the list of display locations carried by a combination response.
 */
package com.selravik.shared.cart.model.localcombination

data class Location(
    val displayLocations: List<DisplayLocation>
)
