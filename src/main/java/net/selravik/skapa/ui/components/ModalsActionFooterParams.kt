package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable

/**
 * Footer actions style parameters for Modals.
 *
 * This data class encapsulates the necessary information for defining the layout and content of a modal's footer.
 * It includes the button alignment, the primary button, and an optional secondary button.
 */
data class ModalsActionFooterParams(
    /**
     * Defines the alignment of buttons within the footer.
     * Defaults to [ModalFooterButtonAlignment.SideBySide].
     */
    val buttonAlignment: ModalFooterButtonAlignment = ModalFooterButtonAlignment.SideBySide,

    /**
     * The primary button to be displayed in the footer.
     * This button is typically the main action of the modal.
     */
    val primaryButton: @Composable () -> Unit,

    /**
     * An optional secondary button to be displayed in the footer, or `null` for none.
     * If provided, it appears alongside the primary button according to the [buttonAlignment].
     */
    val secondaryButton: (@Composable () -> Unit)?
)
