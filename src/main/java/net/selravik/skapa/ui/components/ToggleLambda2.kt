/*
 * Draws the ComposableSingletons.ToggleKt.lambda1 content on a Surface filled with the theme's
 * neutral2 color.
 */
package net.selravik.skapa.ui.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import net.selravik.skapa.foundation.SkapaTheme

internal val ToggleLambda2: @Composable () -> Unit = {
  Surface(color =
      SkapaTheme.colors.neutral2, content =
          ComposableSingletons.ToggleKt.lambda1)
}
