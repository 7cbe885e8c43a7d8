/*
 * Lists the visual variants an inline message can take.
 */
package net.selravik.skapa.ui.components

public enum class InlineMessageVariant {
    Informative,
    Positive,
    Cautionary,
    Negative,
}
