/*
 * The two resting states a sheet can settle into.
 */
package net.selravik.skapa.ui.components

enum class SheetValue {
    Hidden,
    Expanded
}
