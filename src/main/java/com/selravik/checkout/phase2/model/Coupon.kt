/*
 * Holds coupon details for checkout, with every field nullable and mutable. The secondary
 * constructors build a coupon from only its number, or its number and OTP, leaving all other
 * fields null.
 */
package com.selravik.checkout.phase2.model

data class Coupon (
    var otp: String?,
    var mobileNo: String?,
    var userName: String?,
    var couponBrand: String?,
    var couponNo: String?,
    var couponValue: Float?,
    var couponExpiryDate: Long?,
    var amountToBeRedeemed: Float?,
    var isSingleUse: Boolean?,
    var couponHandling: Int?,
    var minBasketValue: Float?,
    var isMaxDiscountApplied: Boolean?,
    var maxDiscount: Float?,
    var discountPercent: Float?

) {

    /**
     * Produces a coupon identified only by couponNo, with the other thirteen fields null.
     */
    constructor(couponNo: String) :  this(null,null,null,null,couponNo,null,null,null,null,null,null,null,null,null) {
        this.couponNo = couponNo
    }

    /**
     * Sets only otp and couponNo, which is the shape needed when submitting an OTP.
     */
    constructor(couponNo: String, otp : String) : this(otp,null,null,null,couponNo,null,null,null,null,null,null,null,null,null) {
        this.couponNo = couponNo
        this.otp = otp
    }

}
