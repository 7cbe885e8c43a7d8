/*
 * Grid scroll listener that asks the subclass for the next page once the end of the list is
 * visible, unless a load is running or the last page was reached.
 */
package app.pagination

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(private val layoutManager: GridLayoutManager) :
    RecyclerView.OnScrollListener() {


    abstract val isLastPage: Boolean

    abstract val isLoading: Boolean

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        if (!isLoading && !isLastPage) {
            // E.g. 10 visible from position 40 with 50 items gives 50 ≥ 50 and triggers a load;
            // position -1, where no item is laid out, never does. This fires on every scroll event
            // while it holds, so isLoading should turn true at once.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                loadMoreItems()
            }
        }
    }

    protected abstract fun loadMoreItems()
}
