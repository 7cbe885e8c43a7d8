package net.selravik.skapa.ui.components

/**
 * Indicates the alignment of the modal footer.
 */
public enum class ModalFooterButtonAlignment {
    /**
     * Side by side buttons.
     */
    SideBySide,

    /**
     * Stacked buttons.
     */
    Stacked,
}
