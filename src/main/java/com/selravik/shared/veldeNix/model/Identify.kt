/*
 * Carries one identification result, filled by Gson from the annotated keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle fields
 * in the same order: four strings, the nested RetailItemCommunication, then a flag int followed by
 * the score only when one is present. CREATOR rebuilds instances through that constructor.
 */
package com.selravik.shared.veldeNix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selravik.base.products.model.RetailItemCommunication

data class Identify(
        @SerializedName("altName")
        val altName: String?,
        @SerializedName("globalId")
        val globalId: String?,
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("retailItemComm")
        val retailItemComm: RetailItemCommunication?,
        @SerializedName("score")
        val score: Double?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Identify::class.java.classLoader),
            // score is preceded by a presence flag
            if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(altName)
        parcel.writeString(globalId)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeParcelable(retailItemComm, flags)
        // The local copy gives writeDouble a non-null Double after the null check.
        val score = score
        if (score == null) {
            // A 0 flag marks a missing score, so the reader skips readDouble and null survives the
            // round trip instead of turning into 0.0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(score)
        }
    }

    companion object CREATOR : Parcelable.Creator<Identify> {
        override fun createFromParcel(parcel: Parcel): Identify {
            return Identify(parcel)
        }

        override fun newArray(size: Int): Array<Identify?> {
            return arrayOfNulls(size)
        }
    }
}
