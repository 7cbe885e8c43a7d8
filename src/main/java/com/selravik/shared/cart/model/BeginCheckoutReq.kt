/*
 * Checkout request body that adds cart items, delivery charge info and stock check parameters to
 * BaseRequest; isEncryptRequest reports the private flag, which stays false here.
 */
package com.selravik.shared.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.checkout.phase2.model.BaseRequest
import com.selravik.checkout.phase2.model.checkoutcart.CheckoutCartItem
import com.selravik.shared.cart.StockCheckParameters

class BeginCheckoutReq : BaseRequest() {
    @Expose
    @SerializedName("cartItems")
    var cartItems: List<CheckoutCartItem>? = null

    var deliveryChargesInfo: List<DeliveryChargeInfo>? = null

    var stockCheckParameters: StockCheckParameters? = null

    private var isEncryptRequest = false

    override fun isEncryptRequest(): Boolean {
        return isEncryptRequest
    }

}
