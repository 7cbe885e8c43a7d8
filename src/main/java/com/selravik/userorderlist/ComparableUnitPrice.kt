/*
 * Holds four price values as strings, so arithmetic needs parsing first.
 */
package com.selravik.userorderlist

data class ComparableUnitPrice(
    val UnitPriceImperial: String,
    val UnitPriceImperialExclTax: String,
    val UnitPriceMetric: String,
    val UnitPriceMetricExclTax: String
)
