/*
 * Carries one label text per language, with Gson matching the JSON keys given in each
 * SerializedName, and passes the three strings through a Parcel.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RightLabel(
    @SerializedName("English")
    val english: String?,
    @SerializedName("English (UK)")
    val englishUK: String?,
    @SerializedName("Spanish (United States)")
    val spanishUnitedStates: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RightLabel> = object : Parcelable.Creator<RightLabel> {
            override fun createFromParcel(parcel: Parcel) = RightLabel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<RightLabel?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings are written and read back in the same order: english, englishUK,
     * spanishUnitedStates. A null value comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(english)
        parcel.writeString(englishUK)
        parcel.writeString(spanishUnitedStates)
    }
}
