/*
 * Gson model of a validation reply: id, response code and text, user type and a validity flag.
 */
package com.selravik.homescreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateIRWResponse {
    @Expose
    @SerializedName("id")
    var id: Long? = null
    @Expose
    @SerializedName("responseCode")
    var responseCode: Int? = null
    @Expose
    @SerializedName("responseText")
    var responseText: String? = null
    @Expose
    @SerializedName("userType")
    var userType: String? = null
    /**
     * Stays false when the reply omits this key.
     */
    @Expose
    @SerializedName("valid")
    var valid: Boolean = false
}
