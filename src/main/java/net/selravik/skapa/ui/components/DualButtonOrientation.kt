/*
 * Enumerates two orientation choices, Horizontal and Vertical, with no extra state or behavior.
 */
package net.selravik.skapa.ui.components

enum class DualButtonOrientation {
    Horizontal,
    Vertical
}
