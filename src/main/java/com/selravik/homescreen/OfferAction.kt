/*
 * Offer banner data mapped by Gson: colour strings plus Arabic and English titles, timer titles
 * and actions.
 */
package com.selravik.homescreen

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and starts null, so a key missing from the JSON leaves it null.
 */
data class OfferAction(

   @SerializedName("backgroundColor") var backgroundColor: String? = null,
   @SerializedName("timerTitleAr") var timerTitleAr: String? = null,
   @SerializedName("timerTitleEn") var timerTitleEn: String? = null,
   @SerializedName("titleAr") var titleAr: String? = null,
   @SerializedName("titleEn") var titleEn: String? = null,
   @SerializedName("titleTextColor") var titleTextColor: String? = null,
   @SerializedName("action") var action: String? = null,
   @SerializedName("actionAr") var actionAr: String? = null
)
