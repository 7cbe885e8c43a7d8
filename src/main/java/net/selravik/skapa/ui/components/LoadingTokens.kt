/*
 * Maps each loading ball color and size choice to a theme color or a dp value, and holds the
 * indicator's fixed bar size and the bounce's keyframe times. The color lookup reads the current
 * theme, so it must be called from composition; the size lookup and the keyframe math are plain
 * functions.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme

/**
 * Tokens of the loading ball and the loading indicator.
 */
internal object LoadingTokens {
    /** Keyframe times of the 700 ms ball bounce, given in percent of the cycle. */
    object AnimationDurations {
        private const val CYCLE_MS = 700

        /**
         * Multiplying before dividing keeps integer precision: 35 percent gives 700 * 35 / 100 =
         * 245 ms, where 35 / 100 first would truncate to 0.
         */
        fun atDuration(percent: Int): Int = CYCLE_MS * percent / 100
    }

    object LoadingIndicatorSizes {
        val indicatorWidth: Dp = 96.dp
        val indicatorHeight: Dp = 4.dp
    }

    /**
     * It only reads theme colors, so it is marked read-only; Secondary is white in every theme.
     */
    @Composable
    @ReadOnlyComposable
    fun color(color: LoadingBallColor): Color =
        when (color) {
            LoadingBallColor.Emphasised -> SkapaTheme.colors.interactiveEmphasisedBgDefault
            LoadingBallColor.Primary -> SkapaTheme.colors.interactivePrimaryBgDefault
            LoadingBallColor.Secondary -> SkapaTheme.colors.staticWhite
        }

    fun size(size: LoadingBallSize): Dp =
        when (size) {
            LoadingBallSize.Small -> 12.dp
            LoadingBallSize.Medium -> 24.dp
            LoadingBallSize.Large -> 40.dp
        }
}
