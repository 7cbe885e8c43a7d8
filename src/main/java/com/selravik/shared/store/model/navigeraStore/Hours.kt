/*
 * Groups closed dates and normal opening-hour entries and parcels both lists by writing each
 * list's length and then its items. Per-item encoding is left to Closed and Normal.
 * createFromParcel reverses this by reading a count and then that many items, closed list first.
 */
package com.selravik.shared.store.model.navigeraStore

import android.os.Parcel
import android.os.Parcelable

data class Hours(val closed: List<Closed>, val normal: List<Normal>) : Parcelable {
    override fun describeContents() = 0

    /**
     * Example: one closed date and two normal entries give the layout 1, date, 2, then six strings
     * (close, day, open for each entry).
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.closed.size)
        this.closed.forEach {it.writeToParcel(out, flags)}
        out.writeInt(this.normal.size)
        this.normal.forEach {it.writeToParcel(out, flags)}
    }

    companion object CREATOR : Parcelable.Creator<Hours> {
        override fun createFromParcel(parcel: Parcel): Hours {
            val closedArray = arrayListOf<Closed>()
            val normalArray = arrayListOf<Normal>()

            // Unfortunately, size of list have to be read in order to read exact number of items
            val closedSize = parcel.readInt()
            for (i in 0 until closedSize) closedArray.add(Closed.createFromParcel(parcel))

            val normalSize = parcel.readInt()
            for (j in 0 until normalSize) normalArray.add(Normal.createFromParcel(parcel))

            return Hours(closedArray, normalArray)
        }

        override fun newArray(size: Int): Array<Hours?> {
            return arrayOfNulls(size)
        }
    }
}
