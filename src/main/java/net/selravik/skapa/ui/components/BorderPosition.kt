package net.selravik.skapa.ui.components

/**
 * The position of a border.
 */
internal enum class BorderPosition {
    /**
     * The sides are listed clockwise, starting from the top.
     */
    TOP, RIGHT, BOTTOM, LEFT
}
