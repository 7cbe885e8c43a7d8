/*
 * Carries one product review and converts it to and from an Android Parcel. writeToParcel emits
 * the fields in constructor order, and the Parcel constructor reads them back in that same order;
 * the CREATOR companion is the entry point Android uses to rebuild instances. Booleans travel as
 * ints (1 or 0), and the two rating objects are written inline through their own parcel code.
 */
package com.selravik.base.products.model.reviewRating

import android.os.Parcel
import android.os.Parcelable

data class Review(
    val contentLocale: String,
    val id: String,
    val isFeatured: Boolean,
    val isRecommended: Boolean,
    val itemNo: String,
    val latestModificationDatetime: String,
    val negativeFeedbacksCount: Int,
    val positiveFeedbacksCount: Int,
    val primaryRating: PrimaryRating,
    val responses: List<String>,
    val reviewText: String,
    val reviewTitle: String,
    val reviewerDisplayName: String,
    val reviewerNickname: String,
    val secondaryRatings: SecondaryRatings,
    val submissionDatetime: String
) : Parcelable {
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode and copy and
     * is never written to the parcel; a review rebuilt from a parcel starts with it false.
     */
    var isShowSecondaryRating: Boolean = false

    /**
     * Each read must match the order and type of the writes in writeToParcel; a !! throws if a
     * string slot was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        PrimaryRating.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        SecondaryRatings.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentLocale)
        parcel.writeString(id)
        parcel.writeInt(if (isFeatured) 1 else 0)
        parcel.writeInt(if (isRecommended) 1 else 0)
        parcel.writeString(itemNo)
        parcel.writeString(latestModificationDatetime)
        parcel.writeInt(negativeFeedbacksCount)
        parcel.writeInt(positiveFeedbacksCount)
        // Written inline with no presence flag, so the constructor can call PrimaryRating.CREATOR
        // directly at this same position.
        primaryRating.writeToParcel(parcel, flags)
        parcel.writeStringList(responses)
        parcel.writeString(reviewText)
        parcel.writeString(reviewTitle)
        parcel.writeString(reviewerDisplayName)
        parcel.writeString(reviewerNickname)
        secondaryRatings.writeToParcel(parcel, flags)
        parcel.writeString(submissionDatetime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            return Review(parcel)
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
