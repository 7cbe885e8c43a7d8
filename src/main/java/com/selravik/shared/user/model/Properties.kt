/*
 * Holds flags and labels nested in an Option, parsed by Gson from keys such as "left-label" and
 * "piping_exclude", and parcels them. Each nullable Boolean and each label object gets a 0/1
 * presence flag, and a Boolean then adds a second int for its value. The two strings are written
 * bare between them. writeToParcel and the private constructor follow the same seven-field order,
 * so a new field must go at the same position in both.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Properties(
    @SerializedName("disabled")
    val disabled: Boolean?,
    @SerializedName("left-label")
    val leftLabel: LeftLabel?,
    @SerializedName("other")
    val other: Boolean?,
    @SerializedName("piping_exclude")
    val pipingExclude: String?,
    @SerializedName("requireother")
    val requireother: Boolean?,
    @SerializedName("right-label")
    val rightLabel: RightLabel?,
    @SerializedName("show_rules_logic_map")
    val showRulesLogicMap: String?
):Parcelable {
    // Each nullable value except strings is preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcelableCreator<LeftLabel>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) RightLabel.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Boolean needs two ints: null is written as 0, false as 1 then 0, and true as
        // 1 then 1, because a single int could not tell null from false.
        if (disabled == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            out.writeInt(if (disabled) 1 else 0)
        }

        if (leftLabel == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            // LeftLabel writes its own fields inline, and the constructor reads them back through
            // parcelableCreator<LeftLabel>, so that class's reader and writer must agree as well.
            leftLabel.writeToParcel(out,flags)
        }

        if (other == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            out.writeInt(if (other) 1 else 0)
        }
        // pipingExclude sits between other and requireother in both methods; moving it in only one
        // would make the following flag read string data.
        out.writeString(pipingExclude)

        if (requireother == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            out.writeInt(if (requireother) 1 else 0)
        }

        if (rightLabel == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            rightLabel.writeToParcel(out,flags)
        }
        out.writeString(showRulesLogicMap)
    }

    companion object CREATOR : Parcelable.Creator<Properties> {
        override fun createFromParcel(parcel: Parcel): Properties {
            return Properties(parcel)
        }

        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }
    }


}
