package net.selravik.skapa.ui.components

/**
 * A group item data class for checkbox groups
 */
data class CheckboxGroupItem<T>(
    val key: T, // Key identifying the checkbox item
    val label: String, // Label displayed next to the checkbox
    var checked: Boolean = false, // Checked state
    val enabled: Boolean = true // Whether the item is enabled
)
