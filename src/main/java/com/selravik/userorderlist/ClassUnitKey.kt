/*
 * Value holding three strings; equal only when all three match.
 */
package com.selravik.userorderlist

data class ClassUnitKey(
    val ClassType: String,
    val ClassUnitCode: String,
    val ClassUnitType: String
)
