/*
 * Holds three optional strings parsed by Gson from the "default", "fieldname" and "mapping" keys,
 * and parcels them in one fixed order shared by writeToParcel and the private constructor. Null
 * strings pass through without extra flags because writeString and readString carry null
 * themselves.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Outbound(
    @SerializedName("default")
    val default: String?,
    @SerializedName("fieldname")
    val fieldname: String?,
    @SerializedName("mapping")
    val mapping: String?
):Parcelable{
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(default)
        out.writeString(fieldname)
        out.writeString(mapping)
    }

    companion object CREATOR : Parcelable.Creator<Outbound> {
        override fun createFromParcel(parcel: Parcel): Outbound {
            return Outbound(parcel)
        }

        override fun newArray(size: Int): Array<Outbound?> {
            return arrayOfNulls(size)
        }
    }


}
