package net.selravik.skapa.ui.components

import androidx.compose.material.CheckboxColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The resolved look of a [Checkbox]: box colors, focus ring color and label style.
 */
data class CheckboxStyle(
    val colors: CheckboxColors,
    val focusRingColor: Color,
    val textStyle: TextStyle,
)
