/*
 * Bundles the title and description text styles of a list view item.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.text.TextStyle

internal data class ListViewItemColors(
    val title: TextStyle,
    val description: TextStyle
)
