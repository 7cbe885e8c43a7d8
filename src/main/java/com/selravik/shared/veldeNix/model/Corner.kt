package com.selravik.shared.veldeNix.model

/**
 * An enum to represent the corners
 */
enum class Corner(value: Int) {
    TOP_LEFT(0),
    TOP_RIGHT(1),
    BOTTOM_LEFT(2),
    BOTTOM_RIGHT(3),
    /**
     * Returned by cornerClicked when a touch hits no corner zone.
     */
    NONE(4)
}
