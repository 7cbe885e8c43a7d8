/*
 * Carries one title text per language, including Arabic, matched by Gson to the JSON keys in each
 * SerializedName, and moves the four strings through a Parcel.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TitleX(
    @SerializedName("Arabic")
    val arabic: String?,
    @SerializedName("English")
    val english: String?,
    @SerializedName("English (UK)")
    val englishUK: String?,
    @SerializedName("Spanish (United States)")
    val spanishUnitedStates: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleX> = object : Parcelable.Creator<TitleX> {
            override fun createFromParcel(parcel: Parcel) = TitleX(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<TitleX?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order arabic, english, englishUK, spanishUnitedStates is the order
     * createFromParcel reads them back in. Reordering these lines without changing the reader
     * would put each text under the wrong language.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(arabic)
        parcel.writeString(english)
        parcel.writeString(englishUK)
        parcel.writeString(spanishUnitedStates)

    }
}
