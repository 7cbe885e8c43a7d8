/*
 * Holds one option parsed by Gson from JSON keys such as "_type", plus two mutable flags that
 * default to false, and flattens it into an Android Parcel. writeToParcel and the private Parcel
 * constructor must match field for field. The id, image, properties and title fields each go as a
 * 0/1 presence flag, followed by a payload only when present. Then come the two strings, then
 * dimmed and selected as ints.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Because dimmed and selected sit in the primary constructor, they take part in equals and
 * hashCode, so toggling either changes equality with an otherwise identical Option.
 */
data class Option(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image")
    val image: Image?,
    @SerializedName("properties")
    val properties: Properties?,
    @SerializedName("title")
    val title: TitleX?,
    @SerializedName("_type")
    val type: String?,
    @SerializedName("value")
    val value: String?,
    var dimmed: Boolean= false,
    var selected: Boolean= false
):Parcelable{
    // Each nullable value is preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<Image>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Properties.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) TitleX.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
        parcel.readInt() != 0) {
    }
    

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: id = 7 writes 1 then 7, while a null id writes just 0, and the reader then
        // reads no value for id.
        if (id == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            out.writeInt(id)
        }

        if (image == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            image.writeToParcel(out,flags)
        }
        if (properties == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            properties.writeToParcel(out,flags)
        }
        if (title == null) {
            out.writeInt(0) // For null values
        } else {
            out.writeInt(1) // For non-null values
            title.writeToParcel(out,flags)
        }

        // Strings need no presence flag, since writeString records null itself and readString
        // returns it.
        out.writeString(type)
        out.writeString(value)
        out.writeInt(if (dimmed) 1 else 0)
        out.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(parcel)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }


}
