/*
 * Names the two sizes, small and regular, of a rating.
 */
package net.selravik.skapa.ui.components

public enum class RatingSize {
    Small,
    Regular,
}
