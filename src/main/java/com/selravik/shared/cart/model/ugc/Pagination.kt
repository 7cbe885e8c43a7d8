/*
 * Holds a limit and an offset as two ints and copies them to and from a Parcel in that order.
 */
package com.selravik.shared.cart.model.ugc

import android.os.Parcel
import android.os.Parcelable

data class Pagination(val limit: Int, val offset:Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limit)
        parcel.writeInt(offset)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pagination> {
        override fun createFromParcel(parcel: Parcel): Pagination {
            // Kotlin evaluates arguments left to right, so the first int read becomes limit and
            // the second becomes offset, matching the write order.
            return Pagination(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Pagination?> {
            return arrayOfNulls(size)
        }
    }
}
