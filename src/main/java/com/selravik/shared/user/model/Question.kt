/*
 * Holds a value string and a list of option ids mapped from JSON, and passes both through a
 * Parcel, written and read in the same order.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("value") val value: String?,
    @SerializedName("optionIds") val optionIds: List<String>?,
): Parcelable {
    /**
     * createStringArrayList reads what writeStringList wrote, returning null when a null list was
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(value)
            writeStringList(optionIds)
        }
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question = Question(parcel)

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls<Question?>(size)
        }
    }
}
