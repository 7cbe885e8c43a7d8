/*
 * Names the two visual variants a radio button can take.
 */
package net.selravik.skapa.ui.components

public enum class RadioButtonVariant {
    Emphasised,
    Subtle
}
