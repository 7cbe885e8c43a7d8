/*
 * Request body for saving an order. It holds the cart products, delivery type and redirect URL,
 * along with an optional bank discount, coupon, payment option and time slot. All fields start
 * null, and the caller fills the ones it needs before serializing.
 */
package com.selravik.checkout.phase2.model.saveorder

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.checkout.PaymentOption
import com.selravik.checkout.TimeSlot
import com.selravik.checkout.phase2.model.BankDiscount
import com.selravik.checkout.phase2.model.Coupon
import com.selravik.checkout.phase2.model.Product

class SaveOrderRequest {
    @Expose
    @SerializedName("cartItems")
    var cartItems: List<Product>? = null
    @Expose
    @SerializedName("deliveryType")
    var deliveryType: String? = null
    @Expose
    @SerializedName("redirectUrl")
    var redirectUrl: String? = null
    @Expose
    @SerializedName("bankDiscount")
    var bankDiscount: BankDiscount? = null
    @Expose
    @SerializedName("couponRedemptionInfo")
    var couponRedemptionInfo: Coupon? = null
    /**
     * PaymentOption and TimeSlot come from the base checkout package, not from the phase2 models.
     */
    @Expose
    @SerializedName("paymentOption")
    var paymentOption: PaymentOption? = null
    @Expose
    @SerializedName("timeSlot")
    var timeSlot: TimeSlot? = null
}
