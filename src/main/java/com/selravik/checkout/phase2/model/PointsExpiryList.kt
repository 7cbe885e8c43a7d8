/*
 * Serializable, Gson-mapped pair of an expiry date string and a points count, both nullable and
 * private.
 */
package com.selravik.checkout.phase2.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PointsExpiryList : Serializable {
    @SerializedName("pointsExpiryDate")
    private var pointsExpiryDate: String? = null

    @SerializedName("pointsQuantity")
    private var pointsQuantity: Int? = null
}
