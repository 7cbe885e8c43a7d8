/*
 * Holds a Gson-mapped response with delivery charge entries, order type, a service fee flag, a
 * minimum assembly charge, products and promotions.
 */
package com.selravik.checkout.phase2.model

import com.selravik.ksa.tortalio.BR
import com.google.gson.annotations.SerializedName

class HDAndAssemblyResponse : MCommBaseResponse()  {
    @SerializedName("deliveryChargesInfo")
    var deliveryChargesInfo: List<DeliveryChargesInfo>?= null

    @SerializedName("orderType")
    var orderType: String?= null

    @SerializedName("serviceFeesEnabled")
    var isServiceFeesEnabled: Boolean?= null

    @SerializedName("minimumAssemblyCharges")
    var minimumAssemblyCharges: Double?= null
        set(value) {
            field = value
            // Only this property raises a change notification, so bound views refresh when code
            // assigns it. Gson writes the backing field directly, so deserializing alone raises no
            // notification.
            notifyPropertyChanged(BR.minimumAssemblyCharges)
        }

    @SerializedName("products")
    var products: List<Product>?= null

    @SerializedName("promotions")
    var promotions: List<Promotion>? = null
}
