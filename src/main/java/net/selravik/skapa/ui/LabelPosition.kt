/*
 * Namespaces the Horizontal enum choosing leading or centered label placement.
 */
package net.selravik.skapa.ui

class LabelPosition {
    enum class Horizontal {
        LEADING,
        CENTER,
    }
}
