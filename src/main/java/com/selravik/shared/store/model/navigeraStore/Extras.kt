/*
 * A Parcelable with no fields.
 */
package com.selravik.shared.store.model.navigeraStore

import android.os.Parcel
import android.os.Parcelable

class Extras() : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int, 1, which createFromParcel reads and discards. Both sides must stay in
        // step so later reads from a shared parcel stay aligned.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Extras> {
        override fun createFromParcel(parcel: Parcel): Extras {
            parcel.readInt()
            return Extras()
        }

        override fun newArray(size: Int): Array<Extras?> {
            return arrayOfNulls(size)
        }
    }
}
