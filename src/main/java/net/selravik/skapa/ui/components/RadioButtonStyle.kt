/*
 * Resolves the colours and dot size a radio button is drawn with, returning Compose State so
 * callers read values that update or animate. radioColor and radioDot animate over 100 ms tweens,
 * while contentColor and disabled radio colours change at once. All three methods are composable
 * and must be called during composition.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The `RadioButtonStyle` is used to group the properties associated with `RadioButton`
internal data class RadioButtonStyle(
    private val unselectedColor: Color,
    private val selectedColor: Color,
    private val disabledColor: Color,
    private val contentColor: Color,
    private val disabledContentColor: Color,
    val backgroundColor: Color
) {
    @Composable
    fun contentColor(enabled: Boolean): State<Color> {
        // There is no animation here, and rememberUpdatedState hands back the latest colour on
        // each recomposition.
        return rememberUpdatedState(if (!enabled) disabledContentColor else contentColor)
    }

    @Composable
    fun radioColor(enabled: Boolean, selected: Boolean): State<Color> {
        // Disabled takes precedence over selection, so a disabled selected button shows
        // disabledColor.
        val targetValue = when {
            !enabled -> disabledColor
            !selected -> unselectedColor
            else -> selectedColor
        }
        // Only enabled buttons animate, so when a button is disabled its colour jumps straight to
        // disabledColor.
        return if (enabled) {
            animateColorAsState(targetValue, tween(100))
        } else {
            rememberUpdatedState(targetValue)
        }
    }

    @Composable
    fun radioDot(
        selected: Boolean,
    ): State<Dp> {
        // The dot grows from 0 dp to half of radioButtonDotSize when selected and shrinks back to
        // 0 dp when deselected.
        return animateDpAsState(
            targetValue = if (selected) RadioButtonTokens.radioButtonDotSize / 2 else 0.dp,
            animationSpec = tween(100)
        )
    }
}
