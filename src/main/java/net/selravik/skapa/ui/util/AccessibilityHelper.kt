package net.selravik.skapa.ui.util

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Shape

/**
 * A modifier to highlight the border.
 * When isFocused is true, the focus border will be shown.
 * @param enabled When `false`, no focus border is applied
 * @param cornerSize Corner size of the rounded border shape
 * @param isFocused Must be a `state` in order to have the border on focus case
 * @param borderType Border type to display
 * @param insideBorder The focus border will be on inside
 * @param doubleBorders Show inner border
 */
fun Modifier.focusableWithBorder(
    isFocused: State<Boolean>,
    enabled: Boolean = true,
    cornerSize: Dp = 0.dp,
    borderType: FocusBorderType = FocusBorderType.Default,
    insideBorder: Boolean = false,
    doubleBorders: Boolean = false,
): Modifier {
    // All four corners share one radius; the overload below does the drawing.
    val shape = RoundedCornerShape(cornerSize)
    return focusableWithBorder(
        isFocused = isFocused,
        enabled = enabled,
        shape = shape,
        borderType = borderType,
        insideBorder = insideBorder,
        doubleBorders = doubleBorders,
    )
}

/**
 * A modifier to highlight the border.
 * When isFocused is true, the focus border will be shown.
 * @param enabled When `false`, no focus border is applied
 * @param shape Define the shape of the border
 * @param isFocused Must be a `state` in order to have the border on focus case
 * @param borderType Border type to display
 * @param insideBorder The focus border will be on inside
 * @param doubleBorders Show inner border
 */
fun Modifier.focusableWithBorder(
    isFocused: State<Boolean>,
    enabled: Boolean,
    shape: Shape,
    borderType: FocusBorderType = FocusBorderType.Default,
    insideBorder: Boolean = false,
    doubleBorders: Boolean = false,
): Modifier {
    // When disabled, the receiver is returned as is, so no border shows whatever the focus state.
    if (!enabled) return this
    // When focused, insideBorder takes precedence; borderType and doubleBorders are then ignored.
    return this then if (isFocused.value && insideBorder) {
        Modifier.insideFocusBorder(shape)
    } else if (isFocused.value) {
        Modifier.outsideFocusBorder(shape, borderType, doubleBorders)
    } else {
        // When unfocused, an empty Modifier is added, leaving the chain unchanged.
        Modifier
    }
}

private fun Modifier.insideFocusBorder(shape: Shape): Modifier =
    composed {
        val props = KeyboardNavigationProps
        // Both strokes share the shape and use each border's defaultColor, so borderType has no
        // effect on an inside border.
        val bordered = border(props.outerBorder().let { BorderStroke(it.strokeWidth, it.defaultColor) }, shape)
            .border(props.innerBorder().let { BorderStroke(it.strokeWidth, it.defaultColor) }, shape)
        bordered
    }

private fun Modifier.outsideFocusBorder(
    shape: Shape,
    borderType: FocusBorderType,
    isDoubleBorders: Boolean,
): Modifier =
    composed {
        val props = KeyboardNavigationProps
        val innerBorder = props.innerBorder()
        val outerBorder = props.outerBorder()
        // The draw block is kept across recompositions until one of its inputs changes
        val drawBorders: CacheDrawScope.() -> DrawResult =
            remember(isDoubleBorders, shape, innerBorder, borderType, outerBorder) {
                {
                    onDrawWithContent {
                        // The inner border is painted first so the outer stroke covers it where
                        // they overlap; its size is offset by the inner border's strokeOffset.
                        if (isDoubleBorders) {
                            val outsideOutline =
                                shape.createOutline(
                                    size = innerBorder.borderSize(size, innerBorder.strokeOffset().toPx()),
                                    layoutDirection = layoutDirection,
                                    density = this@onDrawWithContent,
                                )
                            val outsidePath = innerBorder.path(outsideOutline, this@onDrawWithContent)
                            val color = innerBorder.color(borderType)
                            drawPath(
                                path = outsidePath,
                                color = color,
                                style =
                                Stroke(
                                    width = innerBorder.strokeWidth.toPx(),
                                ),
                            )
                        }
                        // The outer border is always drawn for an outside focus border, with or
                        // without double borders.
                        val outline =
                            shape.createOutline(
                                size = outerBorder.borderSize(size, outerBorder.strokeOffset().toPx()),
                                layoutDirection = layoutDirection,
                                density = this@onDrawWithContent,
                            )
                        val outerPath = outerBorder.path(outline, this@onDrawWithContent)
                        val color = outerBorder.color(borderType)
                        drawPath(
                            path = outerPath,
                            color = color,
                            style =
                            Stroke(
                                width = outerBorder.strokeWidth.toPx(),
                            ),
                        )
                        // Content is drawn last, so it paints over any part of the borders that
                        // falls inside the bounds.
                        drawContent()
                    }
                }
            }
        drawWithCache(drawBorders)
    }

/**
 * On pressing the keys (Enter, Space, DPad center) the given action will call.
 */
fun Modifier.keyboardFocusRequester(
    action: () -> Unit,
    modifier: Modifier = Modifier,
): Modifier {
    // A new requester is made on every call; it is attached here and not returned.
    val focusRequester = FocusRequester()
    val keys = listOf(KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_DPAD_CENTER)
    return focusRequester(focusRequester)
        .onKeyEvent { keyEvent ->
            if (keyEvent.type == KeyEventType.KeyUp) {
                val keyCode = keyEvent.nativeKeyEvent.keyCode
                if (keyCode in keys) {
                    action()
                }
            }
            // Returning false leaves the event unconsumed, so other handlers still receive it even
            // after the action ran.
            false
        }.then(modifier)
}
