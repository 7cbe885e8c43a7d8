/*
 * Holds an id and a status string that Gson reads from JSON and that can be passed through a
 * Parcel, written and read in that order.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubmitData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitData> = object : Parcelable.Creator<SubmitData> {
            override fun createFromParcel(parcel: Parcel) = SubmitData(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SubmitData?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both values may be null. The order here must match the argument order in createFromParcel,
     * or id and status would come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
    }

}
