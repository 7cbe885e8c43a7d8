/*
 * Gives an affix item one of two sides relative to its content.
 */
package net.selravik.skapa.ui.components

enum class AffixItemPosition {
    LEADING,
    TRAILING
}
