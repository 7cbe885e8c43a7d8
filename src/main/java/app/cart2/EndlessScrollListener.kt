/*
 * Loads the next page when a NestedScrollView is scrolled down to within 100px of the bottom of
 * its last child, calling loadMoreItems unless the subclass reports it is already loading or on
 * the last page.
 */
package app.cart2

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) :
    NestedScrollView.OnScrollChangeListener {

    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean

    protected abstract fun loadMoreItems()

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (v.getChildAt(v.childCount - 1) != null) {
            // load more once scrolling down within 100px of the bottom of the last child
            if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight - 100
                && scrollY > oldScrollY) {
                // Each downward scroll event past the threshold reaches this check, so
                // loadMoreItems repeats until isLoading or isLastPage turns true; e.g. a 2000px
                // child in an 800px view triggers from scrollY 1100.
                if (!isLoading && !isLastPage) {
                    loadMoreItems()
                }
            }
        }
    }
}
