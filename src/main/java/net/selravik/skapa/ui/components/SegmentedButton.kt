/*
 * Draws a row with a rounded border, in which the segment at selectedSegmentIndex is filled and
 * each segment acts as a radio button of one selectable group. Selection is not held here: the
 * caller passes the index and updates it from onSegmentSelected, so a click changes nothing on
 * screen until the caller recomposes with the new index. An index outside the list highlights no
 * segment.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.Spacing
import sizes.SkapaSizes

/**
 * A row of segments of which one is selected, as the previews use to switch a setting. The first
 * segment may carry an icon before its label; selecting a segment reports its index.
 */
@Composable
fun SegmentedButton(
    segments: List<String>,
    selectedSegmentIndex: Int,
    modifier: Modifier = Modifier,
    firstSegmentIcon: Painter? = null,
    onSegmentSelected: (Int) -> Unit,
) {
    val colors = SkapaTheme.colors
    // selectableGroup on the outer row lets accessibility services treat the segments as one radio
    // group.
    Row(
        modifier
            .selectableGroup()
            .border(SkapaThickness.thicknessThin, colors.neutral7, SkapaShapes.radiusCap),
    ) {
        segments.forEachIndexed { index, label ->
            val selected = index == selectedSegmentIndex
            // Each segment reports its own index, and clicking the segment that is already
            // selected still calls onSegmentSelected.
            Row(
                Modifier
                    .selectable(selected = selected, role = Role.RadioButton, onClick = { onSegmentSelected(index) })
                    .background(if (selected) colors.interactivePrimaryBgDefault else colors.transparent, SkapaShapes.radiusCap)
                    .padding(horizontal = Spacing.space100, vertical = Spacing.space50),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Text and icon colors follow the fill so they stand out against it: textAndIcon5
                // on the primary background, textAndIcon1 on transparent.
                val contentColor = if (selected) colors.textAndIcon5 else colors.textAndIcon1
                // Only index 0 gets the icon, and it has no content description, so the label
                // alone names the segment.
                if (index == 0 && firstSegmentIcon != null) {
                    Icon(firstSegmentIcon, contentDescription = null, tint = contentColor, modifier = Modifier.size(SkapaSizes.iconSize))
                    Spacer(Modifier.width(Spacing.space25))
                }
                Text(text = label, color = contentColor, style = SkapaTheme.typesets.body.bodyS)
            }
        }
    }
}
