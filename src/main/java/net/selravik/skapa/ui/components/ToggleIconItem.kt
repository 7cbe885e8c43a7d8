package net.selravik.skapa.ui.components

import androidx.annotation.DrawableRes

/**
 * Represents an item within a [Toggle] group.
 *
 * Each item is shown either as a text label or as an icon with a content description
 * for accessibility, and has an `enabled` flag to indicate its state within the group.
 */
public sealed class ToggleIconItem(open val enabled: Boolean) {
    /** A text-based toggle item. */
    public data class Text(
        val label: String,
        override val enabled: Boolean
    ) : ToggleIconItem(enabled)

    /**
     * A toggle item that displays an icon.
     * @param iconId The drawable resource ID for the icon.
     * @param contentDescription The content description for accessibility.
     * @param enabled The enabled state of the toggle item.
     */
    public data class Icon(
        @DrawableRes val iconId: Int,
        val contentDescription: String,
        override val enabled: Boolean
    ) : ToggleIconItem(enabled)
}
