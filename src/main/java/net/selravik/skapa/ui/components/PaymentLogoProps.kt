/*
 * Maps a PaymentLogoSize to a PaymentLogoStyle with fixed dimensions, corner shapes and a thin
 * neutral3 border. It reads the current SkapaTheme colors, so it has to run inside composition.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaThickness

/** Provides the correct styles for the Payment Logotypes. */
internal object PaymentLogoProps {

  private val borderWidth: Dp = SkapaThickness.thicknessThin

  @Composable
  fun style(size: PaymentLogoSize): PaymentLogoStyle {
    // Both sizes share this single border; only dimensions and shapes differ.
    val border =
      BorderStroke(
        width = borderWidth,
        color = SkapaTheme.colors.neutral3,
      )

    return when (size) {
      // Small is 34 by 24 dp, and its focus shape rounds at 3 dp against the logo's 2 dp corners.
      PaymentLogoSize.Small ->
        PaymentLogoStyle(
          width = 34.dp,
          height = 24.dp,
          border = border,
          shape = RoundedCornerShape(2.dp),
          focusShape = RoundedCornerShape(3.dp),
          focusStrokeColor = SkapaTheme.colors.staticWhite,
        )
      // Medium takes its corner from SkapaShapes.radiusS rather than a literal radius.
      PaymentLogoSize.Medium ->
        PaymentLogoStyle(
          width = 56.dp,
          height = 40.dp,
          border = border,
          shape = SkapaShapes.radiusS,
          focusShape = RoundedCornerShape(5.dp),
          focusStrokeColor = SkapaTheme.colors.staticWhite,
        )
    }
  }
}
