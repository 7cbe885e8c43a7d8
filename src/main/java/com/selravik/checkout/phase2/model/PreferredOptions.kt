/*
 * Serializable, Gson-mapped option id plus a visibility flag that outside code can read but not
 * set.
 */
package com.selravik.checkout.phase2.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PreferredOptions : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("isVisible")
    var isVisible: Boolean = false
        private set
}
