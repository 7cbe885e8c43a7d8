package net.selravik.skapa.ui.components

/**
 * The variants for Card Button used by Skapa Card component, which can be only a subset of
 * the [ButtonVariant] values.
 */
enum class CardButtonVariant(val value: ButtonVariant) {
    /**
     * Wraps a ButtonVariant so that a card can only request these two.
     */
    Primary(ButtonVariant.Primary),
    PrimaryInverse(ButtonVariant.PrimaryInverse)
}
