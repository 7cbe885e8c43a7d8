/*
 * Holds one day's opening and closing times as strings and parcels them in close, day, open order.
 */
package com.selravik.shared.store.model.navigeraStore

import android.os.Parcel
import android.os.Parcelable

data class Normal(val close: String, val day: String, val open: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.close)
        out.writeString(this.day)
        out.writeString(this.open)
    }

    companion object CREATOR : Parcelable.Creator<Normal> {
        /**
         * Arguments map to the constructor by position, so the reads must follow the write order
         * exactly: close, day, open.
         */
        override fun createFromParcel(parcel: Parcel) = Normal(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<Normal?> {
            return arrayOfNulls(size)
        }
    }
}
