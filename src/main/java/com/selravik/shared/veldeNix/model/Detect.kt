/*
 * Holds a detected object's box and category, mapped from JSON by Gson, plus a mutable isFocus
 * flag. It is Parcelable: it writes a box-presence flag followed by the box when present, then the
 * category, then isFocus as an int. createFromParcel reads them back in the same order.
 */
package com.selravik.shared.veldeNix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
DETECT model class
 */

data class Detect(

    @field:SerializedName("box")
    val box: Box? = Box(),

    @field:SerializedName("category")
    val category: String? = "",

    var isFocus: Boolean = false

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (box == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            box!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(category)
        // Parcel has no boolean write here, so 1 stands for true and 0 for false. The reader
        // treats any non-zero value as true.
        parcel.writeInt(if (isFocus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Detect> {
        override fun createFromParcel(parcel: Parcel): Detect {
            return Detect(
                if (parcel.readInt() == 0) null else Box.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Detect?> {
            return arrayOfNulls(size)
        }
    }
}
