/*
 * Works out the width and start position, in pixels, of a scroll bar indicator for a horizontal
 * lazy list. calculateScrollBarValues reads the list's layout and first-item scroll offset, then
 * estimates an average visible item width. From that it derives how many items fit the viewport
 * and sizes the indicator, then places it along the bar, clamped to the bar's end. The Overflow
 * carousel variant gets a different width and offset rule from the others.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp

internal object IndicatorProps {
    val indicatorHeight = 30.dp
    val scrollBarHeight = 2.dp

    /**
     * Returns the mean size of the visible items, capped at the viewport width, or 0 when nothing
     * is visible; items of 200 and 300 in a 1000-wide viewport give 250.
     */
    private fun calculateAverageItemSize(layoutInfo: LazyListLayoutInfo): Float {
        val totalItemWidth = layoutInfo.visibleItemsInfo.sumOf { it.size }.toFloat()
        val itemsOnView = layoutInfo.visibleItemsInfo.size.toFloat()
        val averageItemWidth = if (itemsOnView > 0) totalItemWidth / itemsOnView else 0f
        return if (averageItemWidth > layoutInfo.viewportSize.width) {
            layoutInfo.viewportSize.width.toFloat()
        } else {
            averageItemWidth
        }
    }

    private fun calculateItemWidthRatio(
        scrollBarLayoutInfo: ScrollBarLayoutInfo,
        layoutInfo: LazyListLayoutInfo,
        firstVisibleItemIndex: Int,
        scrollBarWidth: Int,
    ): Float {
        // Other variants treat each item as one viewport wide plus spacing, except when the first
        // visible item is the last one, so the ratio maps that item's scroll offset onto bar
        // pixels; Overflow uses 1.
        return if (scrollBarLayoutInfo.variant != CarouselVariant.Overflow) {
            val lastItemWidth = layoutInfo.viewportSize.width.toFloat()
            val itemWidthOnScroll =
                if (firstVisibleItemIndex != scrollBarLayoutInfo.count - 1) {
                    lastItemWidth + scrollBarLayoutInfo.itemSpacingPx
                } else {
                    lastItemWidth
                }
            scrollBarWidth / itemWidthOnScroll
        } else {
            1f
        }
    }

    private fun calculateIndicatorWidth(
        estimatedItemWidth: Float,
        layoutInfo: LazyListLayoutInfo,
        scrollBarWidth: Int,
        numberOfItemsOnView: Float,
        scrollBarLayoutInfo: ScrollBarLayoutInfo,
    ): Float {
        val totalCarouselWidth = layoutInfo.totalItemsCount * estimatedItemWidth
        // Reduces to scrollBarWidth times items on view over total items: a 300 bar, 4 items on
        // view and 10 items give 120.
        val indicatorWidth = scrollBarWidth * (estimatedItemWidth / totalCarouselWidth) * numberOfItemsOnView

        return if (scrollBarLayoutInfo.variant == CarouselVariant.Overflow) {
            indicatorWidth + (scrollBarLayoutInfo.itemSpacingPx / scrollBarLayoutInfo.count)
        } else {
            indicatorWidth
        }
    }

    private fun calculateOffset(
        initialPosition: Float,
        firstVisibleItemIndex: Int,
        scrollOffset: Int,
        offsetRatio: Float,
        scrollBarWidth: Int,
        estimatedIndicatorWidth: Float,
        scrollBarLayoutInfo: ScrollBarLayoutInfo,
    ): Float {
        // The first term moves one item's share of the indicator per item already scrolled past;
        // the second adds the partial scroll of the first visible item.
        val indicatorStartPosition = (initialPosition * firstVisibleItemIndex +
            scrollOffset * offsetRatio / scrollBarLayoutInfo.count)
        val maxScrollWidth = scrollBarWidth - estimatedIndicatorWidth
        val scrollRangeWidth = indicatorStartPosition.coerceAtMost(maxScrollWidth)
        // In right-to-left layouts the position is measured from the far end, so the indicator
        // moves the other way.
        return if (scrollBarLayoutInfo.isRtl) {
            maxScrollWidth - scrollRangeWidth
        } else {
            scrollRangeWidth
        }
    }

    fun calculateScrollBarValues(
        state: LazyListState,
        scrollBarWidth: Int,
        firstVisibleItemIndex: Int,
        scrollBarLayoutInfo: ScrollBarLayoutInfo,
    ): ScrollBarIndicatorValues {
        val layoutInfo by derivedStateOf { state.layoutInfo }
        val firstVisibleItemScrollOffset by derivedStateOf { state.firstVisibleItemScrollOffset }

        val averageItemSize = calculateAverageItemSize(layoutInfo)
        // Guards the divisions below when no items are visible.
        if (averageItemSize <= 0f) return ScrollBarIndicatorValues(0f, 0f)
        val numberOfItemsOnView = layoutInfo.viewportSize.width / averageItemSize
        val indicatorWidth = calculateIndicatorWidth(
            averageItemSize,
            layoutInfo,
            scrollBarWidth,
            numberOfItemsOnView,
            scrollBarLayoutInfo,
        )
        val indicatorPosition = calculateOffset(
            indicatorWidth / numberOfItemsOnView,
            firstVisibleItemIndex,
            firstVisibleItemScrollOffset,
            calculateItemWidthRatio(
                scrollBarLayoutInfo,
                layoutInfo,
                firstVisibleItemIndex,
                scrollBarWidth,
            ),
            scrollBarWidth,
            indicatorWidth,
            scrollBarLayoutInfo,
        )
        return ScrollBarIndicatorValues(indicatorWidth, indicatorPosition)
    }
}
