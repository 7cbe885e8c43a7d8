package net.selravik.skapa.ui.components

/**
 * The colors of a button in each interaction state: the same thing as [ComponentStateColors].
 */
typealias ButtonColors = ComponentStateColors
