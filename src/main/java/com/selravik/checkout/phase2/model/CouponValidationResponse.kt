/*
 * Pairs an optional coupon with a nullable OTP-requirement flag on top of BaseResponse.
 */
package com.selravik.checkout.phase2.model

data class CouponValidationResponse(var coupon: Coupon?, var isOTPValidationRequired : Boolean?) : BaseResponse()
