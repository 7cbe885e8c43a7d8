package net.selravik.skapa.ui.components

/**
 * The variants Skapa Button component could have.
 */
enum class ButtonVariant {
    /**
     * Each Inverse entry shares its base name with one of the first three entries.
     */
    Primary,
    Secondary,
    Tertiary,
    Danger,
    Emphasised,
    ImageOverlay,
    PrimaryInverse,
    SecondaryInverse,
    TertiaryInverse
}
