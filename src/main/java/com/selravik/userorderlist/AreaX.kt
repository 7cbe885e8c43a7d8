/*
 * Same fields as Area but a distinct type, so the two never compare equal.
 */
package com.selravik.userorderlist

data class AreaX(
    val areaType: Int,
    val code: String,
    val id: Int,
    val localizedName: String,
    val name: String,
    val parentCode: String
)
