/*
 * Pairs the icon padding with a horizontal offset so both are passed as one value.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

internal data class IconValues(
    val paddingValues: PaddingValues,
    val xOffset: Dp
)
