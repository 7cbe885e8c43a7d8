package net.selravik.skapa.ui.components

/**
 * The sizes that Button could have.
 */
enum class ButtonSize {
    /**
     * Medium is declared first, so its ordinal is zero.
     */
    Medium,
    Small
}
