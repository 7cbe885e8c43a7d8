/*
 * Carries a product's rating count, percentage, range and fractional ratingValue; unlike its
 * sibling models, not Serializable.
 */
package com.selravik.shared.browse.model

data class ProductRatingResponse(
    val ratingCount: Int,
    val ratingPercentage: Int,
    val ratingRange: Int,
    val ratingValue: Double
)
