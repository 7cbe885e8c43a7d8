/*
 * Maps a JSON object's id and value keys into a Serializable holder.
 */
package com.selravik.checkout.phase2.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CustomAttributes : Serializable {

    /**
     * Gson fills these private fields by reflection, and no getters are declared here.
     */
    @SerializedName("id")
    private val mAttributeId: String? = null

    @SerializedName("value")
    private val mAttributeValue: String? = null
}
