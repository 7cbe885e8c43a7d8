/*
 * Carries the orders, null when omitted, with response code, response text and order counts.
 */
package com.selravik.userorderlist

data class OrderListResponse(
    val orders: List<Order>? = null,
    val responseCode: Int,
    val responseText: String,
    val totalOrderCount: Int,
    val totalActiveOrderCount: Int
)
