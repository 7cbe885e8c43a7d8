/*
 * Wraps the complementary items mapped by Gson and writes them to a Parcel as a count. Then each
 * entry gets a 1 or 0 presence flag, and after a 1 come the item's own fields. createFromParcel
 * walks this same layout to rebuild the list.
 */
package com.selravik.base.products.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ComplementaryItemList(
        @field:SerializedName("ComplementaryItems") val complementaryItems: List<ComplementaryItems>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count tells the reader how many flag groups follow; an empty list writes only 0.
        out.writeInt(complementaryItems.size)
        complementaryItems.forEach { complementaryItems ->
            if (complementaryItems != null) {
                out.writeInt(1)
                complementaryItems.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<ComplementaryItemList> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ComplementaryItemList {
            val size = parcel.readInt()
            val complementaryItemList = mutableListOf<ComplementaryItems?>()
            for (i in 0 until size) {
                val parcelSize = parcel.readInt()
                // A 0 flag means no item fields follow, so null is stored and the next loop step
                // reads the next flag straight away.
                val complementaryItems = if (parcelSize == 0) null else ComplementaryItems.createFromParcel(parcel)
                complementaryItemList.add(complementaryItems)
            }
            return ComplementaryItemList(complementaryItemList as List<ComplementaryItems>)
        }

        override fun newArray(size: Int): Array<ComplementaryItemList?> {
            return arrayOfNulls(size)
        }
    }
}
