package com.selravik.base.products.model.reviewRating

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * One secondary rating of a review (design, durability, ...): its label and value (0 when the
 * reviewer gave none).
 */
data class SecondaryRatingData(val label: String?, val ratingValue: Float) : Parcelable {

    /** The value as shown next to the stars, with one decimal. */
    val rateVal: String
        get() = String.format(Locale.US, "%.1f", ratingValue)

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeFloat(ratingValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryRatingData> = object : Parcelable.Creator<SecondaryRatingData> {
            override fun createFromParcel(parcel: Parcel): SecondaryRatingData = SecondaryRatingData(parcel)
            override fun newArray(size: Int): Array<SecondaryRatingData?> = arrayOfNulls(size)
        }
    }
}
