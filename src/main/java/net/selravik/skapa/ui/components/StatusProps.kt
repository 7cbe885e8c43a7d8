/*
 * Gives a status indicator its fixed sizes and picks its theme color from the status variant.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.selravik.skapa.foundation.SkapaTheme

internal object StatusProps {
    val smallSize = 8.dp

    val minProportionalSize = 12.dp

    val defaultTextSize = 14.sp

    /**
     * Reads SkapaTheme, so it must run in composition and follows the current theme. Indeterminate
     * takes a text-and-icon color, not a semantic one.
     */
    @Composable
    fun color(variant: StatusVariant): Color =
        when (variant) {
            StatusVariant.Available -> SkapaTheme.colors.semanticPositive
            StatusVariant.Low -> SkapaTheme.colors.semanticCaution
            StatusVariant.Unavailable -> SkapaTheme.colors.semanticNegative
            StatusVariant.Indeterminate -> SkapaTheme.colors.textAndIcon4
        }
}
