/*
 * Body sent to settle a conflicting order: order and draft ids, the money breakdown and the cart
 * lines. Every field is nullable, and Gson leaves out null fields by default, so any amount left
 * unset is not sent at all.
 */
package com.selravik.checkout.phase2.model.conflictorder

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.checkout.phase2.model.checkoutcart.CheckoutCartItem

class ConflictOrderRequest {
    @Expose
    @SerializedName("orderId")
    var orderId: Int? = null
    @Expose
    @SerializedName("draftOrderId")
    var draftOrderId: String? = null
    @Expose
    @SerializedName("orderSubTotal")
    var orderSubTotal: Double? = null
    @Expose
    @SerializedName("deliveryCharge")
    var deliveryCharge: Double? = null
    @Expose
    @SerializedName("transactionCharge")
    var transactionCharge: Double? = null
    @Expose
    @SerializedName("redeemedAmount")
    var redeemedAmount: Double? = null
    @Expose
    @SerializedName("cardDiscount")
    var cardDiscount: Double? = null
    @Expose
    @SerializedName("orderTotal")
    var orderTotal: Double? = null
    @Expose
    @SerializedName("assemblyCharge")
    var assemblyCharge: Double? = null
    /**
     * Each item is written with the keys declared in CheckoutCartItem, including its nested
     * RetailItemComm.
     */
    @Expose
    @SerializedName("cartItems")
    var cartItems: List<CheckoutCartItem>? = null
}
