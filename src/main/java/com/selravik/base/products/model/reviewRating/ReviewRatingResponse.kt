/*
 * Wraps a page of review results with its product, statistics and response status, and parcels it
 * by writing each part in constructor order. The nullable reviews list is stored behind a presence
 * flag so that null and empty come back as distinct values.
 */
package com.selravik.base.products.model.reviewRating

import android.os.Parcel
import android.os.Parcelable
import com.selravik.shared.cart.model.ugc.Pagination
import com.selravik.checkout.Product

data class ReviewRatingResponse(
    val pagination: Pagination,
    val product: Product,
    val responseCode: Int,
    val responseText: String,
    val reviewStatistics: ReviewStatistics,
    val reviews: List<Review>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Pagination.CREATOR.createFromParcel(parcel),
        Product.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        ReviewStatistics.CREATOR.createFromParcel(parcel),
        // A leading 0 marks a null list; otherwise the size follows, then each review
        if (parcel.readInt() == 0) {
            null
        } else {
            // Only reached when the flag was non-zero; two reviews are stored as 1, 2, then both
            // review bodies, so size here is 2.
            val size = parcel.readInt()
            val list = ArrayList<Review>(size)
            var i = 0
            // Reads exactly size reviews, each parsed in place from the parcel's current position.
            while (i != size) {
                list.add(Review.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pagination.writeToParcel(parcel, flags)
        product.writeToParcel(parcel, flags)
        parcel.writeInt(responseCode)
        parcel.writeString(responseText)
        reviewStatistics.writeToParcel(parcel, flags)
        // Copied into a local so the null check smart-casts it; an empty list still writes 1 then
        // 0, unlike null, which writes only 0.
        val reviews = this.reviews
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviews.size)
            for (review in reviews) {
                review.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewRatingResponse> {
        override fun createFromParcel(parcel: Parcel): ReviewRatingResponse {
            return ReviewRatingResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReviewRatingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
