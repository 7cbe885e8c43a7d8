/*
 * Holds the resolved styles for a carousel's counter badge (text, padding, background, corner
 * shape) and its indicator (padding, background and foreground colors), as produced by
 * CarouselProps.style.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class CarouselStyle(
    val counterTextStyle: TextStyle,
    val counterPaddingValues: PaddingValues,
    val counterBackgroundColor: Color,
    val counterCornerRadius: androidx.compose.foundation.shape.RoundedCornerShape,
    val indicatorPaddingValues: PaddingValues,
    val indicatorBackgroundColor: Color,
    val indicatorForegroundColor: Color,
)
