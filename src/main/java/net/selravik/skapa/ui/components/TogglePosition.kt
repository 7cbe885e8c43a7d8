/*
 * Declares three toggle positions with ordinals Start 0, Mid 1 and End 2.
 */
package net.selravik.skapa.ui.components

internal enum class TogglePosition {
	Start,
	Mid,
	End,
}
