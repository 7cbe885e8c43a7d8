/*
 * Names one product by id and type. Media's writer and reader write and read it inline inside a
 * Media parcel, not as a separate record.
 */
package com.selravik.shared.cart.model.ugc

import android.os.Parcel
import android.os.Parcelable

data class TaggedProduct(val productId: String, val productType: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaggedProduct> {
        override fun createFromParcel(parcel: Parcel): TaggedProduct {
            // Arguments are read left to right, so productId is read before productType, as they
            // were written.
            return TaggedProduct(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TaggedProduct?> {
            return arrayOfNulls(size)
        }
    }
}
