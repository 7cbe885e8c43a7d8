/*
 * Wraps a list of StockAvailability values and parcels it as a count followed by each element
 * written with writeParcelable. Each item therefore carries its class name and is rebuilt on read.
 */
package com.selravik.shared.store.model.navigeraStore

import android.os.Parcel
import android.os.Parcelable

import com.selravik.base.products.model.StockAvailability

data class StockInfo(val StockAvailability : List<StockAvailability>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.StockAvailability.size)
        this.StockAvailability.forEach {out.writeParcelable(it,flags)}
    }

    companion object CREATOR : Parcelable.Creator<StockInfo> {
        override fun createFromParcel(parcel: Parcel): StockInfo {
            val stockAvailabilityArray = arrayListOf<StockAvailability>()

            // Unfortunately, size of list have to be read in order to read exact number of items
            val stockAvailabilitySize = parcel.readInt()
            // Each readParcelable resolves the element class through StockInfo's class loader. A
            // count of zero skips the loop and yields an empty list.
            for (i in 0 until stockAvailabilitySize) stockAvailabilityArray.add(parcel.readParcelable(StockInfo::class.java.classLoader))

            return StockInfo(stockAvailabilityArray)
        }

        override fun newArray(size: Int): Array<StockInfo?> {
            return arrayOfNulls(size)
        }
    }
}
