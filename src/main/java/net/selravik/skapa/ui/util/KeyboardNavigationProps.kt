/*
 * Builds the inner and outer focus border rings from the current theme colors, so both functions
 * must be called during composition. The inner ring is as wide as the whole 6.dp total and the
 * outer uses the theme's thick thickness. neutral1 and neutral7 swap between default and inverse
 * across the two rings.
 */
package net.selravik.skapa.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.SkapaTheme

/**
 * Keyboard navigation properties for focus border.
 * @property totalBorderWidth Default value is 6.dp.
 */
internal object KeyboardNavigationProps {

    public val totalBorderWidth: Dp = 6.dp

    /**
     * With strokeWidth equal to totalBorderWidth, this ring's strokeOffset is half the total,
     * 3.dp.
     */
    @Composable
    fun innerBorder(): FocusBorder {
        val colors = SkapaTheme.colors
        return FocusBorder(
            defaultColor = colors.neutral1,
            inverseColor = colors.neutral7,
            staticColor = colors.staticBlack,
            strokeWidth = totalBorderWidth
        )
    }

    @Composable
    fun outerBorder(): FocusBorder {
        val colors = SkapaTheme.colors
        return FocusBorder(
            defaultColor = colors.neutral7,
            inverseColor = colors.neutral1,
            staticColor = colors.staticWhite,
            strokeWidth = SkapaThickness.thicknessThick
        )
    }

}
