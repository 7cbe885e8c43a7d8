/*
 * Carries an indicator's width and position together as two float values.
 */
package net.selravik.skapa.ui.components

internal data class ScrollBarIndicatorValues(
    val width: Float,
    val indicatorPosition: Float
)
