/*
 * Holds one record whose fields Gson fills from the quoted JSON keys, and lets Android pass it
 * between components as a Parcelable. A parcel stores no field names, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order. CREATOR sends createFromParcel to
 * that constructor. Nested TitleX, PropertiesX and Option values are written inline by their own
 * writeToParcel and read back through their own CREATORs, so those classes' layouts must match as
 * well.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class DataObj (

	@SerializedName("id") val id : Int?,
	@SerializedName("type") val type : String?,
	@SerializedName("title") val title : TitleX?,
	@SerializedName("shortname") val shortname : String?,
	@SerializedName("description") val description : List<String>?,
	@SerializedName("comment") val comment : Boolean?,
	@SerializedName("properties") val properties : PropertiesX?,
	@SerializedName("options") val options : List<Option>?,
	@SerializedName("has_showhide_deps") val hasShowhideDeps : Boolean?,
	@SerializedName("sub_question_skus") val subQuestionSkus : String?,
	@SerializedName("_subtype") val subtype : String?
): Parcelable {
    // Each nullable value is preceded by a presence flag: 0 null -- 1 present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else TitleX.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else PropertiesX.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Option>(size).apply {
                // Reads exactly the count written before the elements. For a size of 3,
                // Option.CREATOR runs three times, and each run reads the next Option's values
                // from the parcel.
                repeat(size) { add(Option.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes id, type, title, shortname, description, comment, properties, options,
     * hasShowhideDeps, subQuestionSkus and subtype in the order the constructor reads them.
     * Strings and the string list carry no presence flag because Parcel records their null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(type)
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        parcel.writeString(shortname)
        parcel.writeStringList(description)
        if (comment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (comment) 1 else 0) // 0 false -- 1 true
        }
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            properties.writeToParcel(parcel, flags)
        }

        // Options are written as a flag, then a count, then each Option. An empty list is written
        // as 1 then 0 and reads back as an empty list, not null.
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size) //size of the options array
            for (i in 0 until options.size) {
                options[i].writeToParcel(parcel, flags)
            }
        }

        if (hasShowhideDeps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasShowhideDeps) 1 else 0) // 0 false -- 1 true
        }
        parcel.writeString(subQuestionSkus)
        parcel.writeString(subtype)
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable mechanism can find it. newArray returns slots that are all
     * null, for the caller to fill.
     */
    companion object CREATOR : Creator<DataObj> {
        override fun createFromParcel(parcel: Parcel): DataObj {
            return DataObj(parcel)
        }

        override fun newArray(size: Int): Array<DataObj?> {
            return arrayOfNulls(size)
        }
    }

}
