/*
 * Size choices passed to every pill a PillGroup draws.
 */
package net.selravik.skapa.ui.components

public enum class PillSize {
    Medium,
    Small,
    XSmall
}
