/*
 * Supplies sizes, key bindings, per-size button style, indicator color and input text style for
 * the quantity stepper. Every @Composable member reads SkapaTheme or Compose state, so it must be
 * called during composition. indicatorColor returns State so that callers read the color while it
 * animates.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

internal object QuantityStepperProps {
    /**
     * Fixed dimension tokens; style chooses between only the two button heights.
     */
    val minimumWidth: Dp = 48.dp
    val buttonHeightMedium = 40.dp
    val buttonHeightSmall = 32.dp
    val iconSize = 24.dp
    val spaceBetweenButtons = Spacing.space25
    val shape: RoundedCornerShape = SkapaShapes.radiusCap

    // Android key codes: DPAD_UP, PLUS
    val increaseKeyCodes = listOf(19, 81)

    // Android key codes: DPAD_DOWN, MINUS
    val decreaseKeyCodes = listOf(20, 69)

    /**
     * Medium pairs the 40 dp height with space50 padding on all sides, and Small pairs 32 dp with
     * space25.
     */
    @Composable
    fun style(size: QuantityStepperSize): QuantityStepperStyle =
        when (size) {
            QuantityStepperSize.Medium -> QuantityStepperStyle(
                height = buttonHeightMedium,
                padding = PaddingValues(Spacing.space50),
            )
            QuantityStepperSize.Small -> QuantityStepperStyle(
                height = buttonHeightSmall,
                padding = PaddingValues(Spacing.space25),
            )
        }

    @Composable
    fun indicatorColor(
        enabled: Boolean,
        selected: Boolean,
    ): State<Color> =
        SkapaTheme.colors.run {
            // Disabled takes precedence over selected, so enabled=false with selected=true still
            // gives interactiveDisabled1.
            val targetColor =
                when {
                    !enabled -> interactiveDisabled1
                    selected -> interactiveEmphasisedBorderSelected
                    else -> neutral5
                }

            // Only enabled steppers animate, over 150 ms, and a disabled stepper switches at once.
            // rememberUpdatedState still returns a State, so both branches have the same type.
            if (enabled) {
                animateColorAsState(
                    targetValue = targetColor,
                    animationSpec = tween(durationMillis = 150),
                )
            } else {
                rememberUpdatedState(targetColor)
            }
        }

    /**
     * Gives bold, centered bodyL text whose color switches on enabled without animation.
     */
    @Composable
    fun inputStyle(enabled: Boolean): TextStyle =
        SkapaTheme.typesets.body.bodyL.copy(
            color =
            if (enabled) {
                SkapaTheme.colors.textAndIcon1
            } else {
                SkapaTheme.colors.interactiveDisabled1
            },
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
}
