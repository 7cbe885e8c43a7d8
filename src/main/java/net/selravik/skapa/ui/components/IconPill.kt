package net.selravik.skapa.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize

/**
 * A composable that displays an icon within a pill-shaped background.
 * It supports two sizes (Medium and Small) and a selected state.
 *
 * @param iconResource The resource ID of the icon to be displayed.
 * @param contentDescription Text used by accessibility services to describe what is in the pill.
 * @param modifier The [Modifier] to be applied to the pill.
 * @param enabled Controls the enabled state of the pill.
 * @param size The size of the pill, using [IconPillSize]. Defaults to Medium.
 * @param selected Whether the pill is in a selected state. Defaults to false.
 * @param interactionSource the [MutableInteractionSource] for observing and emitting
 * [Interaction]s for this IconPill. Defaults to a remembered internal interaction source.
 * @param onClick Callback to be invoked when the pill is clicked.
 */
@Composable
public fun IconPill(
    @DrawableRes iconResource: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: IconPillSize = IconPillSize.Medium,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {

    // Kept as a State rather than delegated because focusableWithBorder takes the State itself,
    // while the background color only needs its current value.
    val isFocused = interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()

    // Colors and dimensions come from one style lookup per size, so both pill sizes stay
    // consistent.
    val (colors, sizes) = IconPillProps.style(size)

    // The selection border is only added when selected. It is chained last, so it draws over the
    // background and the focus border.
    val borderModifier = if (selected) {
        Modifier.border(
            border = colors.borderStroke,
            shape = SkapaShapes.radiusCap
        )
    } else {
        Modifier
    }

    val backgroundColor by colors.backgroundColor(
        enabled = enabled,
        pressed = isPressed,
        focused = isFocused.value,
    )
    val contentColor by colors.contentColor(
        enabled = enabled,
        pressed = isPressed,
    )

    // selectable comes before minimumTouchTargetSize and the caller's modifier, so the click and
    // selection area covers the enlarged touch target, not only the visible pill. indication is
    // null because press and focus feedback come from the background color and the focus border.
    Box(
        Modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .minimumTouchTargetSize()
            .then(modifier)
            .size(sizes.width, sizes.height)
            .background(
                color = backgroundColor,
                shape = SkapaShapes.radiusCap,
            )
            .focusableWithBorder(
                isFocused,
                enabled,
                cornerSize = sizes.height * 2,
                insideBorder = true,
            )
            .then(borderModifier),
        contentAlignment = Alignment.Center,
    ) {
        // The icon keeps IconPillProps.iconSize for both pill sizes; only the pill around it
        // changes.
        Icon(
            painter = painterResource(id = iconResource),
            contentDescription = contentDescription,
            modifier = Modifier.size(size = IconPillProps.iconSize),
            tint = contentColor,
        )
    }
}

@Preview
@Composable
internal fun IconPillPreview() {
    SkapaTheme {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.space50)) {
            // Shows every size both unselected and selected, so a new IconPillSize value appears
            // here without edits.
            for (size in IconPillSize.values()) {
                IconPill(
                    iconResource = R.drawable.ic_skapa_cart,
                    contentDescription = "Cart",
                    onClick = {},
                    size = size,
                )
                IconPill(
                    iconResource = R.drawable.ic_skapa_bookmark,
                    contentDescription = "Bookmark",
                    onClick = {},
                    size = size,
                    selected = true,
                )
            }
        }
    }
}
