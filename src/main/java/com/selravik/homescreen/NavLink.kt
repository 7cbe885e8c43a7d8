/*
 * Holds one navigation link's action, plus its Arabic and English image, title and description,
 * and moves it through Android parcels. All seven fields are nullable strings, written and read in
 * the same order. Reordering one side without the other would shift values into the wrong fields.
 */
package com.selravik.homescreen

import android.os.Parcel
import android.os.Parcelable

import com.selravik.network.util.Persistable

data class NavLink(
    val action: String?,
    val imageUrlAr: String?,
    val imageUrlEn: String?,
    val titleAr: String?,
    val titleEn: String?,
    val descriptionEn: String?,
    val descriptionAr: String?
) : Parcelable, Persistable {
    /**
     * All instances share one id, the class's simple name.
     */
    override val id: String
        get() = javaClass.simpleName

    /**
     * The order here matches writeToParcel: descriptionEn comes before descriptionAr on both
     * sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(imageUrlAr)
        parcel.writeString(imageUrlEn)
        parcel.writeString(titleAr)
        parcel.writeString(titleEn)
        parcel.writeString(descriptionEn)
        parcel.writeString(descriptionAr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavLink> {
        override fun createFromParcel(parcel: Parcel): NavLink {
            return NavLink(parcel)
        }

        override fun newArray(size: Int): Array<NavLink?> {
            return arrayOfNulls(size)
        }
    }
}
