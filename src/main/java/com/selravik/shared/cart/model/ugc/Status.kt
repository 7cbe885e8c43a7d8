/*
 * Pairs an integer code with a message and moves both through a Parcel, writing the code first.
 */
package com.selravik.shared.cart.model.ugc

import android.os.Parcel
import android.os.Parcelable

data class Status(val code: Int, val message: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            // The message is asserted non-null, so a null string in the parcel fails here with a
            // NullPointerException.
            return Status(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }
}
