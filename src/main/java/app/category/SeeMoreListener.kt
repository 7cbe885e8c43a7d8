package app.category

/**
 * Listener for the See more button on the product detail page.
 */

interface SeeMoreListener {
    /**
     * On click see more.
     *
     * @param seeMoreText text to be shown
     */
    fun onClickSeeMore(seeMoreText: String)
}
