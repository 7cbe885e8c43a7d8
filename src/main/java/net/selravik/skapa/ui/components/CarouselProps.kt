/*
 * Builds the carousel's visual style from theme typography, colors and shapes plus fixed spacing
 * tokens, returning one CarouselStyle per call. Only the indicator padding depends on the variant;
 * every other value is the same for all variants.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.Spacing

object CarouselProps {
    /**
     * Marked composable, so it can only be called during composition, where it reads the current
     * theme values.
     */
    @Composable
    fun style(carouselVariant: CarouselVariant): CarouselStyle {
        // Bold bodyM in the primary text color; the "tnum" font feature asks for tabular figures,
        // so the counter keeps its width as its digits change.
        val counterTextStyle =
            SkapaTheme.typesets.body.bodyM
                .copy(fontWeight = FontWeight.W700)
                .copy(
                    color = SkapaTheme.colors.textAndIcon1,
                )
                .copy(fontFeatureSettings = "tnum")
        val counterPaddingValues =
            PaddingValues(
                start = Spacing.space50,
                top = Spacing.space25,
                end = Spacing.space50,
                bottom = Spacing.space25,
            )
        val counterBackgroundColor = SkapaTheme.colors.elevation1
        val counterCornerRadius = SkapaShapes.radiusM
        // Theatre gets space150 below the indicator instead of space50; all other variants share
        // the smaller bottom padding.
        val indicatorPaddingValues =
            if (carouselVariant != CarouselVariant.Theatre) {
                PaddingValues(
                    top = Spacing.space50,
                    bottom = Spacing.space50,
                )
            } else {
                PaddingValues(
                    top = Spacing.space50,
                    bottom = Spacing.space150,
                )
            }
        val indicatorBackgroundColor = SkapaTheme.colors.neutral3
        val indicatorForegroundColor = SkapaTheme.colors.neutral7
        return CarouselStyle(
            counterTextStyle = counterTextStyle,
            counterPaddingValues = counterPaddingValues,
            counterBackgroundColor = counterBackgroundColor,
            counterCornerRadius = counterCornerRadius,
            indicatorPaddingValues = indicatorPaddingValues,
            indicatorBackgroundColor = indicatorBackgroundColor,
            indicatorForegroundColor = indicatorForegroundColor,
        )
    }
}
