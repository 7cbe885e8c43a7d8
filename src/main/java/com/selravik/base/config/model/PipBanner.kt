/*
 * Holds banner fields mapped by Gson from JSON keys; it counts as available only when text is
 * non-null and non-blank.
 */
package com.selravik.base.config.model

import com.google.gson.annotations.SerializedName

data class PipBanner(
    @SerializedName("Link") val link: String? = "",
    @SerializedName("Logo") val logo: String? = "",
    @SerializedName("Text") val text: String? = "",
    @SerializedName("actionText") val actionText: String? = ""
) {
    fun isPipBannerDataAvailable(): Boolean {
        return text.isNullOrBlank().not()
    }
}
