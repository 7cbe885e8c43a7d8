package com.selravik.tortalio.ksa.view.skapa

/**
 * Wording that depends on a count.
 */
object I18nUtil {
    /** The word that follows a review count: singular for exactly one review, plural otherwise. */
    fun getReviewStringForCount(count: Int): String = if (count == 1) "review" else "reviews"
}
