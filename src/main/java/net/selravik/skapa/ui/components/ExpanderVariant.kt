/*
 * Declares two variants, Default and Paragraph, as plain constants carrying no data.
 */
package net.selravik.skapa.ui.components

enum class ExpanderVariant {
    Default,
    Paragraph
}
