/*
 * Gson request body that pairs a delivery type with cart products; both fields start null.
 */
package com.selravik.checkout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.checkout.phase2.model.Product

class TimeSlotRequest {

    @SerializedName("deliveryType")
    @Expose
    var deliveryType: String? = null
    @SerializedName("cartItems")
    @Expose
    var cartItems: List<Product>? = null

}
