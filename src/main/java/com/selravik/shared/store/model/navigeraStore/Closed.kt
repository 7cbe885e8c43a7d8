/*
 * Holds a single date string for a closed day and parcels it as one string; Hours writes and reads
 * these entries inside its own length-prefixed list.
 */
package com.selravik.shared.store.model.navigeraStore

import android.os.Parcel
import android.os.Parcelable

data class Closed(val date: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.date)
    }

    companion object CREATOR : Parcelable.Creator<Closed> {
        override fun createFromParcel(parcel: Parcel) = Closed(
                parcel.readString())

        override fun newArray(size: Int): Array<Closed?> {
            return arrayOfNulls(size)
        }
    }
}
