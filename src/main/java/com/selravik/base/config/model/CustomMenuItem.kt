/*
 * Holds a menu item's id, optional text and icon number, and flattens them to and from a Parcel.
 */
package com.selravik.base.config.model

import android.os.Parcel
import android.os.Parcelable

data class CustomMenuItem(
    val id: Int = 0, val text: String? = "",
    val icon: Int = 0
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes (id, text, icon); if either order changes
     * alone, fields are misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(text)
            writeInt(icon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomMenuItem> {
        override fun createFromParcel(parcel: Parcel): CustomMenuItem {
            return CustomMenuItem(parcel)
        }

        override fun newArray(size: Int): Array<CustomMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
