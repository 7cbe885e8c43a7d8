/*
 * Maps each HyperlinkColor to a set of ButtonColors drawn from the current SkapaTheme palette, and
 * wraps that set into a HyperlinkStyle with an underline decoration. componentStyle is the entry
 * point. The color lookup reads theme colors, so both functions must run inside composition.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration
import net.selravik.skapa.foundation.SkapaTheme

internal object HyperlinkProps {

    /**
     * Every case keeps a transparent background and uses the same token for enabled and disabled
     * content, so only the pressed content color differs. For example, DEFAULT shows textAndIcon2
     * and turns textAndIcon1 when pressed, while DARK does the reverse.
     */
    @Composable
    private fun componentStateColor(color: HyperlinkColor): ButtonColors {
        val skapaColors = SkapaTheme.colors

        return when (color) {
            HyperlinkColor.DEFAULT -> ButtonColors(
                backgroundColor = skapaColors.transparent,
                contentColor = skapaColors.textAndIcon2,
                disabledBackgroundColor = skapaColors.transparent,
                disabledContentColor = skapaColors.textAndIcon2,
                pressedContentColor = skapaColors.textAndIcon1,
            )

            HyperlinkColor.DARK -> ButtonColors(
                backgroundColor = skapaColors.transparent,
                contentColor = skapaColors.textAndIcon1,
                disabledBackgroundColor = skapaColors.transparent,
                disabledContentColor = skapaColors.textAndIcon1,
                pressedContentColor = skapaColors.textAndIcon2,
            )

            HyperlinkColor.GREY -> ButtonColors(
                backgroundColor = skapaColors.transparent,
                contentColor = skapaColors.textAndIcon3,
                disabledBackgroundColor = skapaColors.transparent,
                disabledContentColor = skapaColors.textAndIcon3,
                pressedContentColor = skapaColors.textAndIcon1,
            )

            HyperlinkColor.WHITE -> ButtonColors(
                backgroundColor = skapaColors.transparent,
                contentColor = skapaColors.textAndIcon5,
                disabledBackgroundColor = skapaColors.transparent,
                disabledContentColor = skapaColors.textAndIcon5,
                pressedContentColor = skapaColors.neutral3,
            )
        }
    }

    /**
     * The background given to HyperlinkStyle is taken from the resolved backgroundColor, which is
     * transparent for every HyperlinkColor. The text decoration is always an underline.
     */
    @Composable
    fun componentStyle(color: HyperlinkColor): HyperlinkStyle {
        val buttonColors = componentStateColor(color)
        return HyperlinkStyle(
            colors = componentStateColor(color),
            decoration = TextDecoration.Underline,
            background = buttonColors.backgroundColor
        )
    }
}
