/*
 * Holds one text result with its Box and optional retail item data, filled by Gson from the
 * annotated keys and passed between Android components as a Parcelable. Every property defaults to
 * an empty string or a fresh object, so a Text built without arguments has no nulls, though Gson
 * or the parcel can still set them. The Parcel constructor reads in exactly the order
 * writeToParcel writes: three strings, a flagged Box, three strings, the nested item, then value.
 */
package com.selravik.shared.veldeNix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selravik.base.products.model.RetailItemCommunication

data class Text(
    @SerializedName("altName")
    var altName: String? = "",
    @SerializedName("article")
    var article: String? = "",
    @SerializedName("articleType")
    var articleType: String? = "",
    @SerializedName("box")
    var box: Box? = Box(),
    @SerializedName("globalId")
    var globalId: String? = "",
    @SerializedName("imageUrl")
    var imageUrl: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("retailItemComm")
    var retailItemComm: RetailItemCommunication? = RetailItemCommunication(),
    @SerializedName("value")
    var value: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // box is preceded by a presence flag
            if (parcel.readInt() == 0) null else Box.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Text::class.java.classLoader),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(altName)
        parcel.writeString(article)
        parcel.writeString(articleType)
        // Box is written inline through its own writeToParcel rather than writeParcelable, so no
        // class name is stored and the reader must call Box.CREATOR directly. The 0/1 flag keeps a
        // null box distinguishable from a present one.
        val box = box
        if (box == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            box.writeToParcel(parcel, flags)
        }
        parcel.writeString(globalId)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeParcelable(retailItemComm, flags)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Text> {
        override fun createFromParcel(parcel: Parcel): Text {
            return Text(parcel)
        }

        override fun newArray(size: Int): Array<Text?> {
            return arrayOfNulls(size)
        }
    }
}
