package app.category

import com.selravik.base.products.model.reviewRating.Review

/**
 * Review list item callback.
 */
interface ReviewListener {

    /**
     * On sort filter click.
     */
    fun onSortFilterClick()

    /**
     * On cross btn click.
     */
    fun onCrossBtnClick()

    /**
     * On secondary review click.
     */
    fun onSecondaryReviewClick(review: Review, position: Int)
}
