/*
 * Wraps a single Rating value as the payload of a rating response.
 */
package model.rating

import com.selravik.base.products.model.reviewRating.Rating

data class RatingResponse(
    val ratings: Rating
)
