/*
 * Holds one shipping address as an immutable value, with equals, hashCode and copy generated from
 * every constructor property.
 */
package com.selravik.userorderlist

/**
 * The geographic coordinates are kept as strings rather than numbers.
 */
data class ShippingAddress(
    val address1: String,
    val address2: String,
    val area: AreaX,
    val cityArea: CityAreaX,
    val countryId: Int,
    val district: DistrictX,
    val email: String,
    val firstName: String,
    val geoInfoLat: String,
    val geoInfoLong: String,
    val id: Int,
    val isDefaultAddress: Boolean,
    val lastName: String,
    val primaryPhoneNumber: String,
    val secondaryPhoneNumber: String,
    val zipPostalCode: String
)
