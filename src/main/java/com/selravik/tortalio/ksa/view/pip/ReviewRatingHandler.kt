package com.selravik.tortalio.ksa.view.pip

import com.selravik.base.products.model.reviewRating.ReviewRatingResponse

/**
 * A shared no-op callback. Every review rating response is discarded.
 */
object ReviewRatingHandler : (ReviewRatingResponse) -> Unit {
    override fun invoke(response: ReviewRatingResponse) {
        // Nothing is done with the review rating response.
    }
}
