package com.selravik.base.products.model.reviewRating

import android.os.Parcel
import android.os.Parcelable

/**
 * The overall rating: of one review, or the average over all reviews of a product.
 */
data class PrimaryRating(val ratingValue: Float) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(ratingValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryRating> = object : Parcelable.Creator<PrimaryRating> {
            override fun createFromParcel(parcel: Parcel): PrimaryRating = PrimaryRating(parcel)
            override fun newArray(size: Int): Array<PrimaryRating?> = arrayOfNulls(size)
        }
    }
}
