package net.selravik.skapa.ui.util

/**
 * Visual style of the focus border.
 */
enum class FocusBorderType {
    /**
     * Only outside borders vary by type; inside borders use default colours.
     */
    Default,

    Inverse,

    StaticInverse,
}
