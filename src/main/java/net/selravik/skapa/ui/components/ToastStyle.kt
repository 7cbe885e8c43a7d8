package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors as MaterialButtonColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The resolved look of a [Toast]: message and action text styles, message color, action button
 * colors, background, corner shape, the toast's and the action's padding and its minimum height.
 */
data class ToastStyle(
    val contentTextStyle: TextStyle,
    val buttonTextStyle: TextStyle,
    val contentColor: Color,
    val buttonColors: MaterialButtonColors,
    val backgroundColor: Color,
    val cornerRadius: Shape,
    val paddingValues: PaddingValues,
    val buttonPaddingValues: PaddingValues,
    val minHeight: Dp,
)
