/*
 * Describes one payment option: brand, card number, visibility flag, localized description,
 * payment type and sort order.
 */
package com.selravik.userorderlist

data class PaymentOption(
    val brand: String,
    val cardNo: String,
    val id: Int,
    val isVisible: Boolean,
    val paymentDesc: String,
    val paymentDescLocalized: String,
    val paymentType: String,
    val sortOrder: Int
)
