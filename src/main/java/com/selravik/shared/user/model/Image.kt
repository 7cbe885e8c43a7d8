/*
 * Wraps one nullable link string read from the JSON key sLink, and is Parcelable for Android
 * bundles.
 */
package com.selravik.shared.user.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    @field:SerializedName("sLink")
    val sLink: String?
) : Parcelable
