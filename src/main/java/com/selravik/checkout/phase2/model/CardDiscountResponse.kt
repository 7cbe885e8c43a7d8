/*
 * BaseResponse subclass carrying a discount name, percentage and applied amount.
 */
package com.selravik.checkout.phase2.model

data class CardDiscountResponse(var name: String?, var percentage: Float?, var appliedDiscount: Float?): BaseResponse()
