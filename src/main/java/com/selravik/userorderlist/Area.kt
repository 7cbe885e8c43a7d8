/*
 * Immutable area record; data-class equality and hashing compare all six fields.
 */
package com.selravik.userorderlist

data class Area(
    val areaType: Int,
    val code: String,
    val id: Int,
    val localizedName: String,
    val name: String,
    val parentCode: String
)
