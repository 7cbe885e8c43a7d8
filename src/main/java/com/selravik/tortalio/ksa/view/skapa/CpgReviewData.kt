package com.selravik.tortalio.ksa.view.skapa

/**
 * A product's review summary as GetSkapaReview reads it: the number of reviews, or null when there
 * is no count to show.
 */
data class CpgReviewData(val totalCount: Int? = null)
