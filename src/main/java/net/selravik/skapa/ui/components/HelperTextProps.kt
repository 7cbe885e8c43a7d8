package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/** Object containing reusable operations for HelperTextProps. */
internal object HelperTextProps {

  /** The height of the component. */
  public val height: Dp = 18.dp

  /** The icon size of the component. */
  public val iconSize: Dp = 16.dp

  /** The spacing between a text and an icon. */
  public val iconSpacing: Dp = Spacing.space25

  /** The top padding of the icon. */
  public val iconTopPadding: Dp = (height - iconSize) / 2

  /** Returns the [Color] of the given [HelperTextState]. */
  @Composable
  public fun contentColor(state: HelperTextState): Color {
    // Exhaustive over HelperTextState. The colours come from the current theme, so this must be
    // called during composition.
    return when (state) {
      HelperTextState.Regular -> SkapaTheme.colors.textAndIcon3
      HelperTextState.Error -> SkapaTheme.colors.semanticNegative
      HelperTextState.Success -> SkapaTheme.colors.semanticPositive
    }
  }
}
