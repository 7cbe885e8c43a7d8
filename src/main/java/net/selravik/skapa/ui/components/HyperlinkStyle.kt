package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * Style configuration class for a [Hyperlink].
 *
 * Use [HyperlinkProps.componentStyle] for resolving the style.
 *
 */
data class HyperlinkStyle internal constructor(
    private val colors: ButtonColors,
    private val decoration: TextDecoration?,
    private val background: Color
) {

    /**
     * Converts this instance into a [SpanStyle] according to the provided enabled state.
     *
     * @param enabled The enabled state of the span.
     */
    @Composable
    internal fun toSpanStyle(
        enabled: Boolean,
    ): SpanStyle {
        // The color is always looked up with enabled set to true; the caller's flag is passed only
        // as interactionEnabled.
        return SpanStyle(
            color = colors.contentColor(enabled = true, pressed = enabled).value,
            background = background,
            textDecoration = decoration,
        )
    }

    /**
     * Converts this instance into a [TextStyle] according to the provided enabled state and text style.
     *
     * @param enabled The enabled state of the span.
     * @param style The text style to apply.
     */
    @Composable
    internal fun toTextStyle(
        enabled: Boolean,
        style: TextStyle,
    ): TextStyle {
        // Applies the same color, background and decoration as toSpanStyle on a copy of the given
        // style, so its other settings are kept.
        return style.copy(
            color = colors.contentColor(enabled = true, pressed = enabled).value,
            background = background,
            textDecoration = decoration,
        )
    }
}
