package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The size values of a control: its height, width and minimum width, its inner padding, and for
 * boxed controls (pills, stepper) the box height, minimum height and padding with the label and
 * button text sizes. A value left out is unspecified, so a modifier given it has no effect.
 */
data class QuantityStepperStyle(
    val height: Dp = Dp.Unspecified,
    val width: Dp = Dp.Unspecified,
    val minWidth: Dp = Dp.Unspecified,
    val padding: PaddingValues = PaddingValues(0.dp),
    val boxHeight: Dp = height,
    val boxMinHeight: Dp = height,
    val boxPadding: PaddingValues = padding,
    val textSize: TextUnit = TextUnit.Unspecified,
    val buttonSize: TextUnit = TextUnit.Unspecified,
)
