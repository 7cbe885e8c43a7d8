/*
 * Defines a fixed set of three accordion sizes, ordered smallest to largest.
 */
package net.selravik.skapa.ui.components

enum class AccordionSize {
    Small,
    Medium,
    Large
}
