/*
 * Bundles a font family with body and heading typesets as one value.
 */
package net.selravik.skapa.foundation

import androidx.compose.ui.text.font.FontFamily

data class SkapaTypesets(
    val fontFamily: FontFamily,
    val body: BodyTypeset,
    val heading: HeadingTypeset,
)
