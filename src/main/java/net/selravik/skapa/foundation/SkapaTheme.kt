/*
 * Gives composables the current colors, typesets and typography, each read from its composition
 * local, so values follow the nearest provider and work only during composition.
 */
package net.selravik.skapa.foundation

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object SkapaTheme {
    val colors: SkapaColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typesets: SkapaTypesets
        @Composable @ReadOnlyComposable get() = LocalTypeset.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}
