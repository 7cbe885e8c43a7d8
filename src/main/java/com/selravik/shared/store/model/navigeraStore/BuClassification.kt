/*
 * Holds a code and name pair and writes both as strings to a Parcel; CREATOR reads them back to
 * rebuild an equal object.
 */
package com.selravik.shared.store.model.navigeraStore

import android.os.Parcel
import android.os.Parcelable

data class BuClassification(val code: String, val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<BuClassification> {
        /**
         * The order must match writeToParcel, code first and then name.
         */
        override fun createFromParcel(parcel: Parcel) = BuClassification(
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<BuClassification?> {
            return arrayOfNulls(size)
        }
    }
}
