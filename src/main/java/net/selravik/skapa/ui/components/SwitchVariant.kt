/*
 * Enum of two switch variants, emphasised and subtle, without data.
 */
package net.selravik.skapa.ui.components

public enum class SwitchVariant {
  Emphasised,
  Subtle,
}
