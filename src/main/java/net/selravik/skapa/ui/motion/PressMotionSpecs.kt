/*
 * Keeps one shared 150 ms Float tween with easeEasy easing in a single object.
 */
package net.selravik.skapa.ui.motion

import androidx.compose.animation.core.TweenSpec
import net.selravik.skapa.foundation.EasingCurves

object PressMotionSpecs {
  val pressAnimationSpec = TweenSpec<Float>(
    durationMillis = 150,
    easing = EasingCurves.easeEasy
  )
}
