/*
 * Holds one loyalty record's points, discount totals and reference id as an immutable data class
 * with generated equality, hashing and copy.
 */
package com.selravik.userorderlist

/**
 * The date and time fields are plain Double values, so this class applies no date format or range
 * check to them.
 */
data class LoyaltyDetails(val loyaltyPoints: Double,
                          val loyaltyTransactionDate: Double,
                          val loyaltyTransactionTime: Double,
                          val redeemedPoint: Double,
                          val rewardLoyaltyPoint: Double,
                          val totalCouponsAmount: Double,
                          val totalInstantDiscount: Double,
                          val totalLoyaltyDiscount: Double,
                          val xlsReferenceId: String
)
