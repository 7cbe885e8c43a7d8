/*
 * Same fields as CityArea, yet a distinct type, never equal.
 */
package com.selravik.userorderlist

data class CityAreaX(
    val areaType: Int,
    val code: String,
    val id: Int,
    val localizedName: String,
    val name: String,
    val parentCode: String
)
