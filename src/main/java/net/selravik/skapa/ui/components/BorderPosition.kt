package net.selravik.skapa.ui.components

/**
 * The position of a border.
 */
private enum class BorderPosition {
    /**
     * The sides are listed clockwise, starting from the top.
     */
    TOP, RIGHT, BOTTOM, LEFT
}
