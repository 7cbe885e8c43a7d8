/*
 * Holds two composable lambdas: one taken from another singleton, and one that draws that lambda
 * inside a Surface filled with the theme's background color.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import net.selravik.skapa.foundation.SkapaTheme

object ComposableSingletonsSwitchSampleKt {
    internal val lambda1: @Composable () -> Unit = `ComposableSingletons$SwitchSampleKt`.lambda_1

    internal val lambda2: @Composable () -> Unit = {
        Surface(
            color = SkapaTheme.colors.palette.background,
            content = lambda1,
        )
    }
}
