/*
 * Helper text variants: Success and Error add an icon, Regular none.
 */
package net.selravik.skapa.ui.components

enum class HelperTextState {
    Regular,
    Success,
    Error,
}
