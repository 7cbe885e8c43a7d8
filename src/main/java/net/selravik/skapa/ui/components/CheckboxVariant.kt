package net.selravik.skapa.ui.components

/**
 * Adding a value breaks exhaustive when expressions over this enum.
 */
enum class CheckboxVariant {
    /**
     * Subtle variant
     */
    Subtle,

    /**
     * Emphasised variant
     */
    Emphasised
}
