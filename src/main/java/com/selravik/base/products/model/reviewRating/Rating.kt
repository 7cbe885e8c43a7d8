package com.selravik.base.products.model.reviewRating

/**
 * A product's rating summary as the ratings service gives it: average value and number of ratings.
 */
data class Rating(val ratingValue: Float, val ratingCount: Int)
