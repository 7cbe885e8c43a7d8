/*
 * Builds single on/off toggles with a text or an icon label, both drawn by SingleToggle, which
 * wraps the content in a bordered box that toggles when clicked. The checked state stays with the
 * caller: toggleable calls onCheckedChange with the opposite of checked, and the border changes
 * only once the caller recomposes with the new value. Content and border colors come from
 * ToggleProps.style() and depend on the enabled and checked states.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.Spacing

/**
 * A single toggle with a text label: on or off, drawn like one item of a [Toggle] (selected border
 * when checked). A click reports the opposite of [checked].
 */
@Composable
fun Toggle(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    val style = ToggleProps.style()
    // contentColor gives a State, so reading it with by recomposes the label when the color
    // changes.
    val textColor by style.contentColor(enabled)
    SingleToggle(checked, modifier, enabled, onCheckedChange) {
        Text(text = label, color = textColor, style = style.textStyle)
    }
}

/** A single toggle showing an [icon]; [contentDescription] names it for accessibility. */
@Composable
fun Toggle(
    icon: ImageVector,
    checked: Boolean,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    val tint by ToggleProps.style().contentColor(enabled)
    SingleToggle(checked, modifier, enabled, onCheckedChange) {
        Icon(imageVector = icon, contentDescription = contentDescription, tint = tint)
    }
}

@Composable
private fun SingleToggle(
    checked: Boolean,
    modifier: Modifier,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    // The border color depends on both enabled and checked, and it is the only visual cue of the
    // checked state, since no indication is drawn.
    val borderColor by ToggleProps.style().borderColor(enabled, checked)
    // indication = null turns off the ripple. The minimum size keeps a short label or icon at
    // least minWidthToggleIcon wide and 30dp tall, and the horizontal padding is applied inside
    // that minimum.
    Box(
        modifier
            .toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange,
            )
            .border(SkapaThickness.thicknessThin, borderColor, SkapaShapes.radiusS)
            .defaultMinSize(minWidth = ToggleProps.minWidthToggleIcon, minHeight = 30.dp)
            .padding(horizontal = Spacing.space75),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
