/*
 * Namespaces the Horizontal enum that places an icon leading or trailing.
 */
package net.selravik.skapa.ui

class IconPosition {
    enum class Horizontal {
        LEADING,
        TRAILING,
    }
}
