/*
 * Serializable, Gson-mapped record of a name, quantity, number and points-expiry list. Every field
 * is private and nullable, with no accessors in this class, so Gson fills them by reflection.
 */
package com.selravik.checkout.phase2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Balance : Serializable {
    @SerializedName("name")
    private var name: String? = null

    @SerializedName("quantity")
    private var quantity: Int? = null

    @SerializedName("number")
    private var number: String? = null

    @SerializedName("pointsExpiryList")
    private var pointsExpiryList: List<PointsExpiryList>? = null
}
