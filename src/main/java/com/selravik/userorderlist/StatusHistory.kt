/*
 * Holds one entry of an order's status history, with Arabic and English descriptions, as an
 * immutable value.
 */
package com.selravik.userorderlist

/**
 * statusChangeDate is stored as a raw Long, so any conversion to a date is left to callers.
 */
data class StatusHistory(
    val applicationIconId: Int,
    val applicationIconName: String,
    val groupDescriptionArabic: String,
    val groupDescriptionEnglish: String,
    val groupId: Int,
    val isLastStatus: Boolean,
    val isTempStatus: Boolean,
    val orderStatus: Int,
    val orderStatusCustomer: Int,
    val orderStatusCustomerDescriptionArabic: String,
    val orderStatusCustomerDescriptionEnglish: String,
    val showInApp: Boolean,
    val statusChangeDate: Long
)
