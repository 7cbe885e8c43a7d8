/*
 * Picks the colour, icon and padding an inline message is drawn with, and holds its fixed sizes.
 * style() computes padding from the subtle and dismiss-button flags, maps the variant to a theme
 * semantic colour and a matching drawable, and packs all three into an InlineMessageStyle. Theme
 * colours are read, so style() must run during composition.
 */
package net.selravik.skapa.ui.components

import com.selravik.ksa.tortalio.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

internal object InlineMessageProps {

    @Composable
    fun style(
        variant: InlineMessageVariant,
        isSubtle: Boolean,
        hasDismissButton: Boolean,
        ): InlineMessageStyle {

        // Subtle messages get no start or top padding. A dismiss button sets the bottom to space75
        // in both forms, so a non-subtle message gets space75 instead of space100 and a subtle one
        // gets space75 instead of zero.
        val padding = if (isSubtle) {
            PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = Spacing.space150,
                bottom = if (hasDismissButton) Spacing.space75 else 0.dp
            )
        } else {
            PaddingValues(
                start = Spacing.space100,
                top = Spacing.space100,
                end = Spacing.space200,
                bottom = if (hasDismissButton) Spacing.space75 else Spacing.space100
            )
        }

        return InlineMessageStyle(
            color = when (variant) {
                InlineMessageVariant.Informative -> SkapaTheme.colors.semanticInformative
                InlineMessageVariant.Positive -> SkapaTheme.colors.semanticPositive
                InlineMessageVariant.Cautionary -> SkapaTheme.colors.semanticCaution
                InlineMessageVariant.Negative -> SkapaTheme.colors.semanticNegative
            },
            icon = when (variant) {
                InlineMessageVariant.Informative -> R.drawable.ic_informative
                InlineMessageVariant.Positive -> R.drawable.ic_positive
                InlineMessageVariant.Cautionary -> R.drawable.ic_cautionary
                InlineMessageVariant.Negative -> R.drawable.ic_negative
            },
            paddingValues = padding
        )
    }

    @Immutable
    data class InlineMessageStyle internal constructor(
        val color: Color,
        @DrawableRes val icon: Int,
        val paddingValues : PaddingValues
    )

    val iconSize = 24.dp
    val shadowRadius = 16.dp
    val defaultHeight = 74.dp
    val subtleDismissButtonVerticalOffset = -8.dp
}
