/*
 * Enumerates the three header variants: Regular, Floating and Resizeable.
 */
package net.selravik.skapa.ui.components

enum class ModalsHeaderVariant {
    Regular,
    Floating,
    Resizeable,
}
