/*
 * Lists the three sizes, which sizeSpec maps to padding and square dimensions.
 */
package net.selravik.skapa.ui.components

public enum class IconButtonSize {
  Medium,
  Small,
  XSmall,
}
