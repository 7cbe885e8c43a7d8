/*
 * Holds a barcode value, its bounding Box and its code type, mapped from JSON fields by Gson. It
 * is Parcelable: it writes the barcode, a presence flag followed by the box when present, and then
 * the code type. createFromParcel reads them back in the same order.
 */
package com.selravik.shared.veldeNix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Barcode(

    @field:SerializedName("barcode")
    var barcode: String? = "",

    @field:SerializedName("box")
    var box: Box? = Box(),

    @field:SerializedName("codeType")
    var codeType: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barcode)
        // The 0/1 flag tells the reader whether four box floats follow. Without it, a null box
        // could not be told apart from a present one.
        if (box == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            box!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(codeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Barcode> {
        override fun createFromParcel(parcel: Parcel): Barcode {
            // Kotlin evaluates these arguments from left to right, which matches the write order
            // exactly.
            return Barcode(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Box.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Barcode?> {
            return arrayOfNulls(size)
        }
    }
}
