package net.selravik.skapa.ui.components

import androidx.compose.runtime.Immutable

/**
 * The item in a radio group.
 *
 * @param key the `key` for this item.
 * @param label the label to display for this item.
 * @param enabled whether the item is enabled.
 */
@Immutable
data class RadioGroupItem<T>(
    val key: T,
    val label: String,
    val enabled: Boolean = true
)
