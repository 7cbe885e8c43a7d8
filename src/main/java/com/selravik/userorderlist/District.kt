/*
 * Holds one district's settings: service flags, centre coordinates stored as strings and integer
 * border distances, with equality, hashing and copy covering all twelve properties.
 */
package com.selravik.userorderlist

data class District(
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
