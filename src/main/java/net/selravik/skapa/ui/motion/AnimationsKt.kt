/*
 * Wraps content in a Box whose alpha and vertical offset animate over 300 ms with easeEasy easing
 * while visible is true. When visible is false, the Box draws at alpha 0 and offset 0 at once and
 * ignores the animated values.
 */
package net.selravik.skapa.ui.motion

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.EasingCurves

/*
  vertical transition offset
 */

@Composable
fun VerticalTransition(
  visible: Boolean = true,
  transitionOffset: Dp,
  content: @Composable () -> Unit
) {

  val offSetAnimationSpec = tween<Dp>(
    durationMillis = 300,
    delayMillis = 0,
    easing = EasingCurves.easeEasy
  )

  val alphaEasing = tween<Float>(
    durationMillis = 300,
    delayMillis = 0,
    easing = EasingCurves.easeEasy
  )

  // Animate both `offset` and `alpha`
  val offset by animateDpAsState(
    targetValue = if (visible) 0f.dp else transitionOffset,
    animationSpec = offSetAnimationSpec
  )

  // Example: transitionOffset is 24.dp and visible turns false. While hidden, the animations run
  // toward 24.dp and 0. Once they finish, showing the content again slides it from 24.dp to 0 and
  // fades it from 0 to 1.
  val alpha by animateFloatAsState(
    targetValue = if (visible) 1f else 0f,
    animationSpec = alphaEasing
  )

  // Apply the animated alpha and offset
  Box(
    modifier = Modifier
      .alpha(if (visible) alpha else 0f)
      .offset(y = if (visible) offset else 0.dp),
    contentAlignment = Alignment.TopStart
  ) {
    content()
  }
}
