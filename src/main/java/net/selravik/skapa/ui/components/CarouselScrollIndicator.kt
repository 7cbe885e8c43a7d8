/*
 * Draws a carousel's scroll bar as a rounded track with a thumb, plus an optional counter badge
 * beside it. The track's measured width goes into state through onSizeChanged and is fed back into
 * the thumb calculation on each draw. Until the first measurement arrives, that width is 1. Page
 * count, layout direction, item spacing in pixels and variant are bundled into ScrollBarLayoutInfo
 * for IndicatorProps.calculateScrollBarValues. The scroll state itself is passed to that
 * calculation directly.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.MeasureUnconstrainedViewWidth

@Composable
fun CarouselScrollBarIndicator(
    state: LazyListState,
    variant: CarouselVariant,
    itemSpacing: Dp,
    pageCount: Int,
    modifier: Modifier = Modifier,
    counterBadgeFormatter: ((index: Int) -> String)? = null,
) {
    // Holds the track's pixel width, written by onSizeChanged on the track and read inside
    // drawBehind, so a size change triggers a redraw with the new width.
    var scrollBarWidth by remember { mutableStateOf(1) }
    // derivedStateOf makes readers update only when the index itself changes, not on every pixel
    // of scroll offset.
    val firstVisibleItemIndex by
        remember { derivedStateOf { state.firstVisibleItemIndex } }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Drawing works in pixels, so the Dp spacing is converted with the current density.
    val itemSpacingPx = with(LocalDensity.current) { itemSpacing.toPx() }
    val scrollBarLayoutInfo = ScrollBarLayoutInfo(pageCount, isRtl, variant, itemSpacingPx)
    val style = CarouselProps.style(variant)

    Row(
        modifier = modifier
            .padding(style.indicatorPaddingValues)
            .height(IndicatorProps.indicatorHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.space50),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .height(IndicatorProps.scrollBarHeight)
                .background(style.indicatorBackgroundColor, CircleShape)
                .weight(1.0f)
                .drawBehind {
                    // Recomputed on every draw pass from the list state, the track width and the
                    // first visible index; the result supplies the thumb's x offset and width.
                    val scrollBarValues =
                        IndicatorProps.calculateScrollBarValues(
                            state,
                            scrollBarWidth,
                            firstVisibleItemIndex,
                            scrollBarLayoutInfo,
                        )

                    // The thumb fills the full track height, and a 50px corner radius rounds its
                    // ends.
                    drawRoundRect(
                        color = style.indicatorForegroundColor,
                        topLeft = Offset(scrollBarValues.indicatorPosition, 0f),
                        size = Size(scrollBarValues.width, size.height),
                        cornerRadius = CornerRadius(50F),
                    )
                }
                .onSizeChanged { scrollBarWidth = it.width },
        )
        // The badge is shown only when a formatter is given; the index passed is one-based, so
        // first visible item 0 calls the formatter with 1.
        if (counterBadgeFormatter != null) {
            val counterFormat =
                counterBadgeFormatter(firstVisibleItemIndex + 1)
            // The Text width is set to the width that MeasureUnconstrainedViewWidth reports for
            // this string in the counter style.
            MeasureUnconstrainedViewWidth(
                counterFormat,
                style.counterTextStyle,
            ) { width ->
                Text(
                    counterFormat,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .background(
                            style.counterBackgroundColor,
                            style.counterCornerRadius,
                        )
                        .padding(style.counterPaddingValues)
                        .width(width),
                    style = style.counterTextStyle,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
