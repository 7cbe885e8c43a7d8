package net.selravik.skapa.ui.components

/**
 * The variants Skapa Card component could have.
 */
internal enum class CardVariant {
    /**
     * This enum is private, so only code in this file can refer to it.
     */
    Regular,
    Emphasised,
}
