package net.selravik.skapa.ui.components

/**
 * Data class representing a single button item in a dual button component.
 *
 * This class defines the properties of one of the two buttons,
 * such as its icon, content description, and enabled state.
 */
data class DualButtonItem(
    /**
     * The resource ID of the icon to be displayed within the button.
     */
    val iconResource: Int,

    /**
     * The content description for the icon, used for accessibility purposes.
     */
    val contentDescription: String,

    /**
     * A boolean flag indicating whether the button is enabled or disabled. Defaults to `true`.
     */
    val enabled: Boolean = true
)
