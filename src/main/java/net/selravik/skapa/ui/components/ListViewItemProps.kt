/*
 * Maps each ListViewItemSize to a row height and inner padding, builds the title and description
 * text styles from the theme, and attaches click semantics that match the item's trailing
 * selection control. The size lookups are plain functions. The style function reads SkapaTheme, so
 * it must run inside a composition. clickableModifier wraps its choice in composed so that it can
 * call ripple(), which is composable.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Sizes, styles and click handling used by list view items.
 */
internal object ListViewItemProps {
    /**
     * Row heights, reachable only through size(); for example, Large yields 88.dp.
     */
    private val smallSize = 48.dp
    private val mediumSize = 72.dp
    private val largeSize = 88.dp
    val iconSize = 24.dp
    val imageSize = 48.dp

    /**
     * Each size picks a Spacing token. Because the when is exhaustive over the enum, adding a size
     * will not compile until a branch is added here.
     */
    fun padding(size: ListViewItemSize): Dp {
        return when (size) {
            ListViewItemSize.Small -> Spacing.space50
            ListViewItemSize.Medium -> Spacing.space75
            ListViewItemSize.Large -> Spacing.space125
        }
    }

    fun size(size: ListViewItemSize): Dp {
        return when (size) {
            ListViewItemSize.Small -> smallSize
            ListViewItemSize.Medium -> mediumSize
            ListViewItemSize.Large -> largeSize
        }
    }

    // Picks toggleable, selectable or plain clickable semantics depending on the trailing control.
    fun Modifier.clickableModifier(
        onClick: (() -> Unit)?,
        trailingControl: SelectionControl,
        interactionSource: MutableInteractionSource,
        enabled: Boolean,
    ): Modifier = composed {
        // With no onClick, the row gets no click handling, role or indication at all, even when
        // enabled is true. Otherwise, checkbox and switch rows toggle and radio rows select, all
        // with indication set to null, while any other control gets a ripple. The toggle callbacks
        // drop the new value and only call onClick, so the caller must flip the checked state
        // itself.
        if (onClick == null) {
            Modifier
        } else when (trailingControl) {
            is SelectionControl.Checkbox -> Modifier.toggleable(
                value = trailingControl.checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = { onClick() },
            )
            is SelectionControl.RadioButton -> Modifier.selectable(
                selected = trailingControl.selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
            is SelectionControl.Switch -> Modifier.toggleable(
                value = trailingControl.checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = { onClick() },
            )
            else -> Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled,
                onClick = onClick,
            )
        }
    }

    /**
     * Both texts drop to interactiveDisabled1 when disabled; bold only raises the title weight
     * from Medium to Bold.
     */
    @Composable
    fun style(
        enabled: Boolean,
        bold: Boolean,
    ): ListViewItemColors {
        val colors = SkapaTheme.colors
        val typesetHeading = SkapaTheme.typesets.heading
        val titleText = typesetHeading.headingXS.copy(
            color = if (enabled) colors.textAndIcon1 else colors.interactiveDisabled1,
            fontWeight = if (bold) {
                FontWeight.Bold
            } else {
                FontWeight.Medium
            },
        )

        return ListViewItemColors(
            title = titleText,
            description = SkapaTheme.typesets.body.bodyM.copy(
                color = if (enabled) colors.textAndIcon2 else colors.interactiveDisabled1,
            ),
        )
    }
}
