package net.selravik.skapa.ui.components

/**
 * Style configuration class for an [IconButton].
 *
 * @see ButtonColors.
 * @see QuantityStepperStyle.
 *
 * @param colors Hoisted [ButtonColors] to be applied on the colors of the [IconButton].
 * @param sizes  Hoisted [QuantityStepperStyle] to be applied on the sizes of the [IconButton].
 */
data class IconButtonStyle(
    val colors: ButtonColors,
    val sizes: QuantityStepperStyle,
    val loadingAnimationType: LoadingBallColor,
)
