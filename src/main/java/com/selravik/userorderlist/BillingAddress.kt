/*
 * Billing address with nested Area, CityArea and District values plus contact fields, all declared
 * non-null.
 */
package com.selravik.userorderlist

/**
 * Coordinates are kept as strings, so numeric use must parse them first.
 */
data class BillingAddress(
    val address1: String,
    val address2: String,
    val area: Area,
    val cityArea: CityArea,
    val countryId: Int,
    val district: District,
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
