/*
 * Text measuring helpers for composables: one reports a string's single-line width in dp, one
 * reads a style's font size in pixels, and one combines that size with a measured height.
 */
package net.selravik.skapa.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import kotlin.math.roundToInt

// Measures the value as a single line in the given style and hands its width to content.
@Composable
internal fun MeasureUnconstrainedViewWidth(
    value: String,
    style: TextStyle,
    content: @Composable (width: Dp) -> Unit,
) {
    val textMeasurer = rememberTextMeasurer()
    val widthDp =
        with(LocalDensity.current) {
            // Runs on every recomposition with no width limit, and the pixel width is converted to
            // dp.
            textMeasurer.measure(
                text = AnnotatedString(text = value),
                style = style,
                overflow = TextOverflow.Visible,
                maxLines = 1,
            ).size
                .width
                .toDp()
        }

    content(widthDp)
}

@Composable
internal fun calculateTextStyleHeightInPx(
    textStyle: TextStyle,
): Float {
    with(LocalDensity.current) {
        // Uses the font size, not the line height; Compose throws here unless the size is in sp.
        return textStyle.fontSize.toPx()
    }
}

internal fun alignComponentToFirstLineLabel(
    measuredHeight: Int,
    fontHeightPx: Float,
): Int {
    // The math is done in Float before rounding: a height of 40 and a font size of 16 px give (40
    // + 16) / 2 − 3 = 25.
    return ((measuredHeight + fontHeightPx) / 2 - 3).roundToInt()
}
