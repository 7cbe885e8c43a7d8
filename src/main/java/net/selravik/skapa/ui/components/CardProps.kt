/*
 * Builds the CardStyle a card is drawn with, from its variant, text size, two colour arguments and
 * enabled flag. style() first derives title, content and subtitle text styles from the current
 * SkapaTheme typesets and colours, then the variant decides background, padding, section spacing
 * and border width. It reads theme values, so it must be called during composition.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

internal object CardProps {

    /**
     * Largest possible content width
     * in order to keep reading content easy for the eye.
     */
    val maxContentWidth = 480.dp
    /**
     * Regular cards always use noBorderWidth, while Emphasised cards use the 4 dp width only while
     * enabled is true.
     */
    private val noBorderWidth = 0.dp
    private val emphasisedBorderWidth = 4.dp

    @Composable
    fun style(
        variant: CardVariant,
        size: CardTextSize,
        backgroundColor: Color,
        contentColor: Color,
        enabled: Boolean,

        ): CardStyle {
        val typesets = SkapaTheme.typesets
        val colors = SkapaTheme.colors

        // The subtitle always uses bodyS whatever the size, unlike the title and content.
        val subtitle = typesets.body.bodyS
            .copy(color = colors.textAndIcon2)

        val title = run {
            // Only CardTextSize.Large picks the larger typesets, and every other size falls to
            // headingM and bodyM, so any size value added later lands in the else branch too.
            val typeset = when (size) {
                CardTextSize.Large -> typesets.heading.headingL
                else -> typesets.heading.headingM
            }
            typeset.copy(color = colors.textAndIcon1)
        }

        val content = run {
            val typeset = when (size) {
                CardTextSize.Large -> typesets.body.bodyL
                else -> typesets.body.bodyM
            }
            typeset.copy(color = colors.textAndIcon2)
        }

        return when (variant) {
            CardVariant.Regular -> {
                // Regular cards leave the background Unspecified and have zero start padding,
                // while the other three sides use space150 and sections are separated by space100.
                CardStyle(
                    titleStyle = title,
                    contentStyle = content,
                    subtitleStyle = subtitle,
                    backgroundColor = Color.Unspecified,
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = Spacing.space150,
                        end = Spacing.space150,
                        bottom = Spacing.space150,
                    ),
                    sectionSpacer = Spacing.space100,
                    border = noBorderWidth
                )
            }
            CardVariant.Emphasised -> {
                // Color.Unspecified means no colour was given, and in that case the theme's
                // neutral2 fills the card.
                val color = if (contentColor == Color.Unspecified) colors.neutral2 else contentColor
                // Emphasised cards pad all four sides by space150 and use a wider section spacer
                // of space300, against space100 for Regular.
                CardStyle(
                    titleStyle = if (backgroundColor == Color.Unspecified) {
                        title
                    } else {
                        title.copy(color = backgroundColor)
                    },
                    subtitleStyle = if (backgroundColor == Color.Unspecified) {
                        subtitle
                    } else {
                        subtitle.copy(color = backgroundColor)
                    },
                    contentStyle = if (backgroundColor == Color.Unspecified) {
                        content
                    } else {
                        content.copy(color = backgroundColor)
                    },
                    backgroundColor = color,
                    contentPadding = PaddingValues(
                        all = Spacing.space150
                    ),
                    sectionSpacer = Spacing.space300,
                    border = if (enabled) emphasisedBorderWidth else noBorderWidth
                )
            }
        }
    }
}
