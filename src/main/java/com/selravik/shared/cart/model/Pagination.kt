/*
 * Paging metadata read from the JSON keys page, per_page and total; it is Parcelable so it can
 * travel in Android bundles and intents.
 */
package com.selravik.shared.cart.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Pagination(

        @SerializedName("page")
        val page: Int,
        @SerializedName("per_page")
        val perPage: Int,
        @SerializedName("total")
        val total: Int

): Parcelable
