/*
 * Carries a jumbo button's colors, sizes, loading animation, shape, and its normal and focused
 * corner sizes.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class JumboButtonStyle(
    val colors: ButtonColors,
    val sizes: QuantityStepperStyle,
    val loadingAnimationType: LoadingBallColor,
    val shape: Shape,
    val cornerSize: Dp,
    val focusedCornerSize: Dp,
)
