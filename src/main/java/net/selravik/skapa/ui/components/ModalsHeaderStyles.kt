package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Default style configuration for [ModalsHeader].
 *
 * This object provides preset styles for different modal header variants.
 *
 * @see ModalsHeader
 */


internal object ModalsHeaderStyles {
    /** Default height for modal headers. */
    private val HeaderHeight: Dp = 56.dp

    /** Height for the resizeable indicator. */
    val ResizeableIndicatorHeight: Dp = 5.dp

    /** Width for the resizeable indicator. */
    val ResizeableIndicatorWidth: Dp = 40.dp

    /**
     * Returns the style configuration for the given header variant.
     *
     * @param variant The desired [ModalsHeaderVariant].
     * @return A [SurfaceStyle] object for the specified variant.
     */
    @Composable
    fun headerStyle(variant: ModalsHeaderVariant): SurfaceStyle {
        return when (variant) {
            ModalsHeaderVariant.Regular -> SurfaceStyle(
                height = HeaderHeight,
                background = SkapaTheme.colors.elevation2,
                padding = 0.dp
            )

            // A transparent color with space50 elevation. Regular is the only variant drawn
            // without elevation.
            ModalsHeaderVariant.Floating -> SurfaceStyle(
                height = HeaderHeight,
                background = SkapaTheme.colors.transparent,
                padding = Spacing.space50
            )

            // Unlike the other variants, height comes from Spacing.space250 rather than
            // HeaderHeight.
            ModalsHeaderVariant.Resizeable -> SurfaceStyle(
                height = Spacing.space250,
                background = SkapaTheme.colors.elevation2,
                padding = Spacing.space50
            )

        }
    }
}
