/*
 * Wraps ComposableSingletonsToggleSample.sampleLambda1 in a Surface filled with the theme
 * palette's background color, so that content is drawn over a themed backdrop.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import net.selravik.skapa.foundation.SkapaTheme

internal object ToggleSampleLambda2 {
    val block: @Composable () -> Unit = {
        Surface(
            color = SkapaTheme.colors.palette.background,
            content = ComposableSingletonsToggleSample.sampleLambda1,
        )
    }
}
