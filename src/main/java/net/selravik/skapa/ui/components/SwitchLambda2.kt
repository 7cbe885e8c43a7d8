/*
 * Draws the SwitchLambda1 switch column on a Surface filled with the theme's neutral2 colour,
 * showing the switches against that background.
 */
package net.selravik.skapa.ui.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import net.selravik.skapa.foundation.SkapaTheme

@Suppress("ktlint:standard:function-naming")
internal object SwitchLambda2 {
    @Composable
    operator fun invoke() {
        Surface(
            color = SkapaTheme.colors.neutral2,
            content = { SwitchLambda1() },
        )
    }
}
