/*
 * Reply to saving an order: a status code, ids, totals, a payment URL and a message. It does not
 * extend BaseResponse. Compared with ConflictOrderRequest, it has no transaction, redemption or
 * card discount amounts.
 */
package com.selravik.checkout.phase2.model.saveorder

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveOrderResponse {
    /**
     * This is nullable, so a reply without this key leaves it null instead of zero.
     */
    @Expose
    @SerializedName("businessCode")
    var businessCode: Int? = null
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
    @SerializedName("orderTotal")
    var orderTotal: Double? = null
    @Expose
    @SerializedName("assemblyCharge")
    var assemblyCharge: Double? = null
    @Expose
    @SerializedName("paymentURL")
    var paymentURL: String? = null
    @Expose
    @SerializedName("message")
    var message: String? = null
}
