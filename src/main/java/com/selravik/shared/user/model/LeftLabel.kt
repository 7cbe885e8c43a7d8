/*
 * Holds one label text per language, each read by Gson from a JSON key that names the language.
 */
package com.selravik.shared.user.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys contain spaces and parentheses, so they cannot match the Kotlin property names.
 */
@Parcelize
data class LeftLabel(
    @field:SerializedName("English")
    val english: String?,

    @field:SerializedName("English (UK)")
    val englishUK: String?,

    @field:SerializedName("Spanish (United States)")
    val spanishUnitedStates: String?
) : Parcelable
