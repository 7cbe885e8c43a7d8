/*
 * Names the color variants a hyperlink can take: default, dark, grey or white.
 */
package net.selravik.skapa.ui.components

enum class HyperlinkColor {
    DEFAULT,
    DARK,
    GREY,
    WHITE,
}
