/*
 * Wraps the image payload of a request as one optional string, serialized by Gson under imageData
 * and parcelled as that single string, which writeString and readString carry even when it is
 * null.
 */
package com.selravik.shared.veldeNix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VSRequestData(
    @SerializedName("imageData")
    var imageData: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VSRequestData> {
        override fun createFromParcel(parcel: Parcel): VSRequestData {
            return VSRequestData(parcel)
        }

        override fun newArray(size: Int): Array<VSRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
