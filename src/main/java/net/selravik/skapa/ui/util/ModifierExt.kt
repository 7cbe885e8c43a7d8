/*
 * Gives composables a press-driven shrink animation, a drawn drop shadow and a minimum touch
 * target. The resize modifier reads raw MotionEvents and turns them into Press, Release and Cancel
 * interactions on the given source. It also flips the caller's isPressed state, which drives a
 * scale animation toward resizeFactor. The shadow modifier paints a fully transparent rounded
 * rectangle whose framework paint carries a shadow layer, so the shadow is the only visible part.
 */
package net.selravik.skapa.ui.util

import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.motion.PressMotionSpecs
import androidx.compose.runtime.Stable

/**
 * isPressed is shared with the caller, which may read it; when enabled is false, no state or
 * interaction changes and the events are left unconsumed.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun Modifier.enableResizeEffect(
    isPressed: MutableState<Boolean>,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    resizeFactor: Float,
    onClick: () -> Unit,
): Modifier = composed {
    // Lets the event handler call the most recent onClick even if the handler was captured in an
    // earlier composition.
    val updatedOnClick = rememberUpdatedState(onClick)
    // Holds the Press sent when the gesture began, so the later Release or Cancel refers to that
    // same instance; it is null before any press.
    val activePress = remember { mutableStateOf<PressInteraction.Press?>(null) }

    // With resizeFactor 0.95, pressing eases the content down to 95% and releasing eases it back
    // to 100%.
    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) resizeFactor else 1.0f,
        animationSpec = PressMotionSpecs.pressAnimationSpec,
    )

    pointerInteropFilter { event ->
        if (enabled) {
            // A new Press at the event position is built for every event, but it is only sent on a
            // down or button press, or used for the Release when no press was stored.
            val press = PressInteraction.Press(Offset(event.x, event.y))
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    interactionSource.tryEmit(press)
                    activePress.value = press
                    isPressed.value = true
                }
                // Moving keeps the pressed look even outside the bounds, and no interaction is
                // sent.
                MotionEvent.ACTION_MOVE -> {
                    isPressed.value = true
                }
                // The click fires on every up, wherever the pointer ended.
                MotionEvent.ACTION_UP -> {
                    interactionSource.tryEmit(
                        PressInteraction.Release(activePress.value ?: press),
                    )
                    updatedOnClick.value()
                    isPressed.value = false
                }
                // Mouse or stylus button presses behave like a touch down.
                MotionEvent.ACTION_BUTTON_PRESS -> {
                    interactionSource.tryEmit(press)
                    activePress.value = press
                    isPressed.value = true
                }
                MotionEvent.ACTION_BUTTON_RELEASE -> {
                    interactionSource.tryEmit(
                        PressInteraction.Release(activePress.value ?: press),
                    )
                    updatedOnClick.value()
                    isPressed.value = false
                }
                else -> {
                    // Only a cancel sends a Cancel; other unhandled actions just clear the pressed
                    // look.
                    if (event.action == MotionEvent.ACTION_CANCEL) {
                        activePress.value?.let { interactionSource.tryEmit(PressInteraction.Cancel(it)) }
                        activePress.value = null
                    }
                    isPressed.value = false
                }
            }
        }
        // Returning true consumes the event stream, while false passes it on to other handlers.
        enabled
    }.scale(scale)
}

fun Modifier.skapaShadow(
    cornersRadius: Dp,
    color: Color = Color.Unspecified,
    shadowBlurRadius: Dp = 16.dp,
    offsetY: Dp = 4.dp,
    offsetX: Dp = 0.dp,
): Modifier = composed {
    // With no color given, the shadow uses the theme's static black at 10% alpha.
    val shadowColor = when (color) {
        Color.Unspecified -> SkapaTheme.colors.staticBlack.copy(alpha = 0.1f)
        else -> color
    }

    drawBehind {
        drawIntoCanvas {
            val shadowOffsetX = offsetX.toPx()
            val shadowOffsetY = offsetY.toPx()
            val shadowPaint = Paint()
            shadowPaint.asFrameworkPaint().apply {
                // The fill has zero alpha, so the rectangle itself is invisible, while the shadow
                // layer uses shadowColor unchanged.
                this.color = shadowColor.copy(alpha = 0.0f).toArgb()
                setShadowLayer(
                    shadowBlurRadius.toPx(),
                    shadowOffsetX,
                    shadowOffsetY,
                    shadowColor.toArgb(),
                )
            }

            // The rectangle spans the full layout size; with the defaults, its shadow is blurred
            // by 16dp and shifted 4dp down.
            it.drawRoundRect(
                left = 0f,
                top = 0f,
                right = size.width,
                bottom = size.height,
                radiusX = cornersRadius.toPx(),
                radiusY = cornersRadius.toPx(),
                shadowPaint,
            )
        }
    }
}

/**
 * Minimum touch target size to use when creating clickable areas.
 * @property width Minimum touch target width. Default value is 48.dp.
 * @property height Minimum touch target height. Default value is 48.dp.
 */
@Stable
public fun Modifier.minimumTouchTargetSize(
    width: Dp = 48.dp,
    height: Dp = 48.dp
): Modifier = this.then(
    MinimumTouchTargetModifier(width, height)
)
