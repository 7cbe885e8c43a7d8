/*
 * Carries a product's review totals across a Parcel: writeToParcel writes the primary rating, the
 * review count and then the optional secondary ratings, and the Parcel constructor reads them back
 * in that order.
 */
package com.selravik.base.products.model.reviewRating

import android.os.Parcel
import android.os.Parcelable

/**
 * The review totals of a product: its average rating, number of reviews and, when given, the
 * ratings per aspect.
 */
data class ReviewStatistics(val primaryRating: PrimaryRating, val totalReviewCount: Int,
                            val secondaryRatings: SecondaryRatings? = null) : Parcelable {

    /**
     * PrimaryRating is read straight through its CREATOR with no class name, matching the direct
     * writeToParcel call. A null secondaryRatings comes back null from readParcelable.
     */
    constructor(parcel: Parcel) : this(PrimaryRating.CREATOR.createFromParcel(parcel), parcel.readInt(),
        parcel.readParcelable(SecondaryRatings::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        primaryRating.writeToParcel(parcel, flags)
        parcel.writeInt(totalReviewCount)
        parcel.writeParcelable(secondaryRatings, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewStatistics> = object : Parcelable.Creator<ReviewStatistics> {
            override fun createFromParcel(parcel: Parcel): ReviewStatistics = ReviewStatistics(parcel)
            override fun newArray(size: Int): Array<ReviewStatistics?> = arrayOfNulls(size)
        }
    }
}
