package com.selravik.tortalio.ksa.view.skapa

import net.selravik.skapa.ui.components.ButtonVariant

/**
 * The look of a SkapaButton, as the design system's button variant it stands for.
 */
enum class ButtonType(val variant: ButtonVariant) {
    Primary(ButtonVariant.Primary),
    Secondary(ButtonVariant.Secondary),
    Tertiary(ButtonVariant.Tertiary)
}
