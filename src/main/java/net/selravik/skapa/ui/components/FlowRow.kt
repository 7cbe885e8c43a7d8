/*
 * Measures each child no wider than the incoming maximum width and groups the children into rows
 * in content order, starting a new row when the next child would overflow. It then sizes the
 * layout to the widest row and the summed row heights plus vertical gaps, clamped to the
 * constraints. Placement walks the same rows top to bottom, offsets each row's start by the
 * alignment, and advances x by item width plus horizontal spacing.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Horizontal flow layout: arranges [content] in rows and wraps to the next row when items would
 * exceed the available width. Each row can be aligned with [alignment]; [horizontalSpacing] and
 * [verticalSpacing] control spacing between items and rows.
 */
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    val policy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {

            /* 1.  Build rows of placeables  */
            val rows = mutableListOf<ActionButtonBinding>()
            // Spacings are converted to pixels once per measure pass and shared by row building
            // and placement.
            val horizontalSpaceInPx = horizontalSpacing.roundToPx()
            val verticalSpaceInPx = verticalSpacing.roundToPx()

            // each row starts off empty
            fun newRow() = ActionButtonBinding(
                items = mutableListOf(),
                width = 0,
                height = 0
            )
            var currentRow = newRow()

            fun fitsWithinWidth(
                spacing: Int,
                constraints: Constraints,
                nextItem: Placeable,
            ): Boolean = currentRow.width + spacing + nextItem.width <= constraints.maxWidth

            for (measurable in measurables) {
                // Only a maximum width is given, so the minimum size is zero and height is
                // unbounded; each child sets its own height.
                val placeable = measurable.measure(
                    Constraints(maxWidth = constraints.maxWidth)
                )

                // Open a new row if this item would overflow
                // Row width already includes the spacing after its last item.
                if (currentRow.items.isNotEmpty() && !fitsWithinWidth(0, constraints, placeable)) {
                    // Example with maxWidth 100, spacing 10 and three 40px items: the row reaches
                    // 50, then 100, and the third item (100 + 40 > 100) starts a new row.
                    rows += currentRow
                    currentRow = newRow()
                }

                // add the placeable
                currentRow.items.add(placeable)
                currentRow.width += placeable.width + horizontalSpaceInPx
                currentRow.height = max(currentRow.height, placeable.height)
            }
            // The loop only closes a row on overflow, so the final row is added here; with no
            // children, rows stays empty and the size falls back to the minimum constraints.
            if (currentRow.isNotEmpty()) rows += currentRow

            /* 2.  Determine total size  */
            val rowWidth = rows.maxOfOrNull { it.width } ?: 0
            // The max guards zero rows, where (0 - 1) * spacing would be negative.
            val totalHeight =
                rows.sumOf { it.height } + max((rows.size - 1) * verticalSpaceInPx, 0)

            // Clamping can make the layout narrower or wider than a row, so alignment offsets
            // below are computed from this width.
            val coercedWidth = rowWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
            val h = totalHeight.coerceIn(constraints.minHeight, constraints.maxHeight)

            /* 3.  Place children  */
            return layout(coercedWidth, h) {
                var y = 0
                // Only Start, CenterHorizontally and End are accepted; any other horizontal
                // alignment throws during placement.
                rows.forEach { row ->
                    val xStart = when (alignment) {
                        Alignment.Start          -> 0
                        // Example: layout width 100 and row width 60 give a start x of 20.
                        Alignment.CenterHorizontally -> (coercedWidth - row.width) / 2
                        Alignment.End            -> coercedWidth - row.width
                        else                     -> throw IllegalArgumentException("Invalid Alignment!")
                    }
                    var x = xStart
                    row.items.forEach { p ->
                        p.place(x, y)
                        x += p.width + horizontalSpaceInPx
                    }
                    // Rows are stacked by their tallest item, so shorter items in a row sit at its
                    // top.
                    y += row.height + verticalSpaceInPx
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = policy,
    )
}
