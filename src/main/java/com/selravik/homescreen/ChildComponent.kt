/*
 * Describes one home screen item, with Arabic and English text and images, nav links, platforms
 * and display flags, and moves it through Android parcels. Parcel data is positional, so the
 * parcel constructor must read fields in exactly the order writeToParcel writes them. CREATOR
 * rebuilds items from a parcel, and ChildComponent's nav links are rebuilt through NavLink's own
 * creator.
 */
package com.selravik.homescreen

import android.os.Parcel
import android.os.Parcelable

import com.selravik.network.util.Persistable

data class ChildComponent(
    val action: String?,
    private val actionAR: String?,
    val descriptionAr: String?,
    val descriptionEn: String?,
    val imageUrlAr: String?,
    val imageUrlEn: String?,
    val navLink: List<NavLink>?,
    val platforms: List<String>?,
    val showTitleInBold: Boolean,
    val showTitleInMainComponent: Boolean,
    val titleAr: String?,
    val titleEn: String?,
    val type: String?,
    val itemNo: String?,
    val itemType: String?,
    val overlayTitlePosition: String?,
    val showTitleOverlayOnImage: Boolean?,
    val sortOrder: Int
) : Parcelable, Persistable {
    // Falls back to the default action when no Arabic action is set
    fun getActionAR(): String {
        // A blank Arabic action counts as unset too, and when both are missing the result is an
        // empty string; for example, actionAR " " with action null gives "".
        return if (!actionAR.isNullOrBlank()) actionAR else action ?: ""
    }

    /**
     * Every instance returns the same id, the class's simple name, whatever its field values.
     */
    override val id: String
        get() = javaClass.simpleName

    /**
     * Booleans are read back as true for any nonzero byte, and the nav link list is rebuilt
     * through NavLink's companion creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(NavLink),
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(actionAR)
        parcel.writeString(descriptionAr)
        parcel.writeString(descriptionEn)
        parcel.writeString(imageUrlAr)
        parcel.writeString(imageUrlEn)
        parcel.writeTypedList(navLink)
        parcel.writeStringList(platforms)
        parcel.writeByte(if (showTitleInBold) 1 else 0)
        parcel.writeByte(if (showTitleInMainComponent) 1 else 0)
        parcel.writeString(titleAr)
        parcel.writeString(titleEn)
        parcel.writeString(type)
        parcel.writeString(itemNo)
        parcel.writeString(itemType)
        parcel.writeString(overlayTitlePosition)
        // A null showTitleOverlayOnImage is written as 0, so after a round trip it reads back as
        // false, not null.
        parcel.writeByte(if (showTitleOverlayOnImage == true) 1 else 0)
        parcel.writeInt(sortOrder)
    }

    /**
     * Zero declares that no file descriptors are among the parcelled fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildComponent> {
        override fun createFromParcel(parcel: Parcel): ChildComponent {
            return ChildComponent(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the parcel framework to fill.
         */
        override fun newArray(size: Int): Array<ChildComponent?> {
            return arrayOfNulls(size)
        }
    }
}
