package net.selravik.skapa.ui.components

/**
 * Represents the UI state and content for an individual button within a [DualButton].
 *
 * This data class holds all the presentation properties necessary to render a single button item,
 * including its visual appearance (icon) and interaction state.
 *
 * @property iconResource The drawable resource identifier for the button's icon.
 * @property contentDescription Accessibility description for screen readers.
 * @property enabled Whether this button item should be enabled for interaction.
 *
 * @see DualButton
 */
public data class DualButtonParams(
    @androidx.annotation.DrawableRes val iconResource: Int,
    val contentDescription: String,
    val enabled: Boolean
)
