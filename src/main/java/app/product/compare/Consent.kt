/*
 * Gson-mapped consent flags, with marketing off and notification on by default.
 */
package app.product.compare

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("marketing")
    val marketing: Boolean = false,
    @SerializedName("notification")
    val notification: Boolean = true
)
