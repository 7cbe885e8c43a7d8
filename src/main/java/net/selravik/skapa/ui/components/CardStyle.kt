/*
 * Bundles the text styles, background color, content padding, section spacing and border width
 * that a card is drawn with into one immutable value.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal data class CardStyle(
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val contentStyle: TextStyle,
    val backgroundColor: Color,
    val contentPadding: PaddingValues,
    val sectionSpacer: Dp,
    val border: Dp,
)
