/*
 * Draws a neutral3 placeholder box and, while loading, paints a moving gradient highlight and adds
 * progress semantics. The box's pixel width goes into remembered state through onSizeChanged. Both
 * animated gradient endpoints are computed from that width, so a size change recomputes the sweep.
 * Two infinite animations share one duration and easing, so the gradient's start and end move
 * together.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Placeholder box that shows a highlight sweeping across it on a horizontal gradient while [loading].
 * The box width is tracked in pixels with [Modifier.onSizeChanged] so the highlight fully enters and leaves the box;
 * the sweep direction follows the layout direction.
 */
@Composable
public fun Skeleton(
  modifier: Modifier = Modifier,
  loading: Boolean = true,
) {
  val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
  val colors = SkapaTheme.colors
  val neutral2 = colors.neutral2
  val neutral3 = colors.neutral3
  // The outer stops are transparent and the middle one is half opaque, so only a soft band shows;
  // stop positions are fractions of the startX-to-endX span.
  val gradientStops =
    arrayOf(
      0.25F to neutral2.copy(alpha = 0.0F),
      0.50F to neutral2.copy(alpha = 0.5F),
      0.75F to neutral2.copy(alpha = 0.0F),
    )
  val infiniteTransition = rememberInfiniteTransition()
  // Starts at 0, so until the first layout both ends of each animation are 0 and nothing visible
  // moves.
  var widthInPx by remember { mutableStateOf(0F) }
  // Example, LTR and 200 px wide: startX runs from -150 to 350 and endX from 0 to 500, so the
  // band's midpoint moves from -75 to 425 and begins and ends outside the box; RTL reverses the
  // direction.
  val startX =
    infiniteTransition.animateFloat(
      initialValue = if (isRtl) widthInPx + scaleWidth(widthInPx) else -scaleWidth(widthInPx),
      targetValue = if (isRtl) -scaleWidth(widthInPx) else widthInPx + scaleWidth(widthInPx),
      animationSpec = infiniteRepeatable(tween(2000, easing = EasingCurves.easeEasy)),
    )
  val endX =
    infiniteTransition.animateFloat(
      initialValue = if (isRtl) widthInPx else 0F,
      targetValue = if (isRtl) -scaleWidth(widthInPx) * 2F else widthInPx + scaleWidth(widthInPx) * 2F,
      animationSpec = infiniteRepeatable(tween(2000, easing = EasingCurves.easeEasy)),
    )
  Box(
    modifier =
      Modifier
        .onSizeChanged { widthInPx = it.width.toFloat() }
        .then(modifier)
        .background(neutral3)
        .fillMaxSize()
        .then(
          if (loading) {
            // Reads startX.value and endX.value inside the draw lambda, so each animation frame
            // redraws the gradient.
            Modifier
              .drawBehind {
                drawRect(
                  Brush.horizontalGradient(
                    *gradientStops,
                    startX = startX.value,
                    endX = endX.value,
                  ),
                )
              }.progressSemantics()
          } else {
            Modifier
          },
        ),
  )
}

// Width of the highlight band for the given box width.
private fun scaleWidth(widthInPx: Float): Float = widthInPx * 0.75F

/**
 * With loading false the preview shows only the static neutral3 box.
 */
@Preview(name = "Skeleton", showBackground = true)
@Composable
public fun SkeletonPreview() {
  Skeleton(modifier = Modifier.height(Spacing.space1350).width(Spacing.space1350), loading = false)
}
