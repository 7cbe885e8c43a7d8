/*
 * Wraps one text field taken from the JSON key "English" and passes it through a Parcel as a
 * single String.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionDescription(@SerializedName("English") val english: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This String is the only field, and writeString records null itself, so no presence flag
        // comes before it.
        parcel.writeString(english)
    }

    companion object CREATOR : Parcelable.Creator<QuestionDescription> {
        override fun createFromParcel(parcel: Parcel): QuestionDescription = QuestionDescription(parcel)
        override fun newArray(size: Int): Array<QuestionDescription?> = arrayOfNulls(size)
    }
}
