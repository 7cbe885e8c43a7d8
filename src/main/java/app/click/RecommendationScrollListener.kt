/*
 * Keeps a recommendation scroll bar in step with a RecyclerView. Each change of scroll state that
 * enters or leaves idle starts or finishes the bar. Each scroll, when the bar allows it, moves the
 * handle to the current progress fraction and passes that fraction to the listeners in the list.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationScrollBarView

class RecommendationScrollListener(
    private val scrollBarView: RecommendationScrollBarView
) : RecyclerView.OnScrollListener() {

    /**
     * Starting at idle makes the first non-idle state count as a scroll start.
     */
    private var lastScrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    private val scrollListeners: MutableList<ScrollListener> = mutableListOf()

    interface ScrollListener{
        fun onScroll(position: Float)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only crossings of idle reach the bar: idle to dragging calls onScrollStarted, dragging
        // to settling calls nothing, and settling to idle calls onScrollFinished.
        when {
            newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != RecyclerView.SCROLL_STATE_IDLE -> scrollBarView.onScrollFinished()
            newState != RecyclerView.SCROLL_STATE_IDLE && lastScrollState == RecyclerView.SCROLL_STATE_IDLE -> scrollBarView.onScrollStarted()

            else -> Unit
        }
        lastScrollState = newState
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // When the bar returns false, the fraction is neither set on the bar nor sent to
        // listeners.
        if (scrollBarView.shouldUpdateHandlePosition()) {
            updateHandlePosition(rv)
        }
    }

    // Scroll progress as a fraction of the scrollable range along the bar's axis
    fun updateHandlePosition(recyclerView: RecyclerView) = with(recyclerView) {
        ((if (scrollBarView.isVertical) {
            // Example: offset 300, range 1000 and extent 400 give 300 / 600 = 0.5. Converting the
            // denominator to Float keeps the division from truncating to 0.
            computeVerticalScrollOffset() / (computeVerticalScrollRange() - computeVerticalScrollExtent()).toFloat()
        } else {
            // When the content fits, range equals extent, so 0 / 0f yields NaN, which is reported
            // as 0.
            computeHorizontalScrollOffset() / (computeHorizontalScrollRange() - computeHorizontalScrollExtent()).toFloat()
        })).let { if (it.isNaN()) 0f else it }.run {
            scrollBarView.setScrollBarPosition(this); notifyScrollListeners(this)
        }
    }

    private fun notifyScrollListeners(position: Float) {
        for(scrollListener in scrollListeners) {
            scrollListener.onScroll(position)
        }
    }
}
