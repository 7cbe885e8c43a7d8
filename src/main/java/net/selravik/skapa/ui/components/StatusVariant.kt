/*
 * Enum of four status variants, declared in order, without data.
 */
package net.selravik.skapa.ui.components

public enum class StatusVariant {
  Available,
  Low,
  Unavailable,
  Indeterminate,
}
