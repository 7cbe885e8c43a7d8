/*
 * Pairs an optional ItemKey with a type string, mapped by Gson, and flattens both to a Parcel,
 * writing the key first and then the type.
 */
package com.selravik.base.products.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ComplementaryItems(
    @field:SerializedName("ItemKey") val itemKey: ItemKey?,
    @field:SerializedName("Type") val type: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(itemKey, flags)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<ComplementaryItems> {
        override fun createFromParcel(parcel: Parcel): ComplementaryItems {
            // This class's class loader is used to find ItemKey's creator. A key written as null
            // comes back as null, and the type is read after the key, matching writeToParcel.
            val itemKey = parcel.readParcelable<ItemKey>(ComplementaryItems::class.java.classLoader)
            val type = parcel.readString()
            return ComplementaryItems(itemKey, type as String)
        }

        override fun newArray(size: Int): Array<ComplementaryItems?> {
            return arrayOfNulls(size)
        }
    }
}
