/*
 * Holds a mutable touch coordinate pair whose toString labels it Position.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view

data class TouchPosition(var xTouch: Float, var yTouch: Float) {
    override fun toString(): String = "Position(xTouch=$xTouch, yTouch=$yTouch)"
}
