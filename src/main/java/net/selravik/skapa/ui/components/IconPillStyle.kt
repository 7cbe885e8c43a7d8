/*
 * Pairs an icon pill's state colors with its height and minimum width.
 */
package net.selravik.skapa.ui.components

internal data class IconPillStyle(
	val colors: ComponentStateColors,
	val sizes: QuantityStepperStyle,
)
