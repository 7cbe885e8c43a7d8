/*
 * Area record of two Ints and four Strings, compared by value.
 */
package com.selravik.userorderlist

data class CityArea(
    val areaType: Int,
    val code: String,
    val id: Int,
    val localizedName: String,
    val name: String,
    val parentCode: String
)
