/*
 * Holds the title and caption text styles used by an accordion.
 */
package net.selravik.skapa.ui.components

internal data class AccordionColors(
	val title: androidx.compose.ui.text.TextStyle,
	val caption: androidx.compose.ui.text.TextStyle,
)
