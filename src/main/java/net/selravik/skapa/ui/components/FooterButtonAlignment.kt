package net.selravik.skapa.ui.components

/**
 * Determines how multiple action buttons are arranged in the footer region.
 * - [SideBySide]: buttons are placed next to each other horizontally by default.
 * - [Stacked]: buttons are stacked vertically by default.
 */
enum class FooterButtonAlignment {
    /** Buttons are arranged horizontally by default. */
    SideBySide,

    /** Buttons are arranged vertically by default. */
    Stacked
}
