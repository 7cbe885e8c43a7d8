/*
 * Two text sizes for cards, from regular up to large.
 */
package net.selravik.skapa.ui.components

enum class CardTextSize {
    Regular,
    Large
}
