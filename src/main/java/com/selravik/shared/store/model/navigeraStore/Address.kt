/*
 * Carries a store address as five strings and flattens it into a Parcel so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must use the same field
 * order.
 */
package com.selravik.shared.store.model.navigeraStore

import android.os.Parcel
import android.os.Parcelable

data class Address(val city: String, val stateProvinceCode: String, val street: String, val timezone: String, val zipCode : String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.city)
        out.writeString(this.stateProvinceCode)
        out.writeString(this.street)
        out.writeString(this.timezone)
        out.writeString(this.zipCode)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        /**
         * Reads the five strings back in write order: city, stateProvinceCode, street, timezone,
         * zipCode. Reordering either side would silently swap values between fields.
         */
        override fun createFromParcel(parcel: Parcel) = Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
