/*
 * Enlarges its child's layout to at least a minimum width and height and centers the child in the
 * added space; equality and hash compare only the two minimums.
 */
package net.selravik.skapa.ui.util

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Grows the layout to at least the given minimum size and centers the content in it.
 */
internal class MinimumTouchTargetModifier(
    private val minWidth: Dp,
    private val minHeight: Dp,
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The child is measured with the incoming constraints unchanged, so it keeps its own size
        // and only the reported layout grows.
        val placeable = measurable.measure(constraints)
        val width = maxOf(placeable.width, minWidth.roundToPx())
        val height = maxOf(placeable.height, minHeight.roundToPx())
        return layout(width, height) {
            // Example: a 48 px minimum around a 29 px child gives (48 - 29) / 2 = 9 by integer
            // division, leaving the odd pixel after the child.
            val centerX = (width - placeable.width) / 2
            val centerY = (height - placeable.height) / 2
            placeable.place(centerX, centerY)
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? MinimumTouchTargetModifier ?: return false
        return minWidth == otherModifier.minWidth && minHeight == otherModifier.minHeight
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal modifiers hash alike.
        var result = 23 * 31 + minWidth.hashCode()
        result = 31 * result + minHeight.hashCode()
        return result
    }
}
