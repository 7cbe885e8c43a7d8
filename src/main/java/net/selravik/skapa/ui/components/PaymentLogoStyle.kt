package net.selravik.skapa.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The look of a [PaymentLogo] of one size: its box, thin border and corner shape, and the focus
 * ring's shape and color. The logo is clipped to the same shape its border follows and sits on
 * white, as payment logotypes are drawn for a white ground.
 */
data class PaymentLogoStyle(
    val width: Dp,
    val height: Dp,
    val border: BorderStroke,
    val shape: Shape,
    val focusShape: Shape,
    val focusStrokeColor: Color,
) {
    val borderShape: Shape get() = shape
    val borderShapeClip: Shape get() = shape
    val background: Color get() = Color.White
}
