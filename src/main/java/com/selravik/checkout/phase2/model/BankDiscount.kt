/*
 * Data holder for a bank discount's name, percentage and applied amount.
 */
package com.selravik.checkout.phase2.model

data class BankDiscount(var name: String?, var percentage: Float?, var appliedDiscount: Float?)
