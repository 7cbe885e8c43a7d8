/*
 * Holds the same twelve properties as District under a separate type, so a DistrictX never equals
 * a District even when every value matches.
 */
package com.selravik.userorderlist

data class DistrictX(
    val assembly: Boolean,
    val centerGeoPointLat: String,
    val centerGeoPointLong: String,
    val code: String,
    val deliveryPalletTruck: Boolean,
    val deliveryParcell: Boolean,
    val id: Int,
    val isPublished: Boolean,
    val localizedName: String,
    val maxBorderDistance: Int,
    val minBorderDistance: Int,
    val name: String
)
