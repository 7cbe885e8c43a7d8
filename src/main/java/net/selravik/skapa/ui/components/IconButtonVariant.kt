/*
 * Lists the styles, each mapped one to one onto the same-named ButtonVariant.
 */
package net.selravik.skapa.ui.components

public enum class IconButtonVariant {
  Primary,
  Secondary,
  Tertiary,
  Emphasised,
  ImageOverlay,
  PrimaryInverse,
  SecondaryInverse,
  TertiaryInverse,
}
