/*
 * Pairs a pill's ButtonColors with its size values, built by PillProps.style.
 */
package net.selravik.skapa.ui.components

data class PillStyle(
    val colors: ButtonColors,
    val sizes: QuantityStepperStyle
)
