/*
 * Shared cubic Bézier easing curves for Compose animations, each built from two control points and
 * read directly by animation specs.
 */
package net.selravik.skapa.foundation

import androidx.compose.animation.core.CubicBezierEasing

object EasingCurves {
    val easeIn = CubicBezierEasing(0.4f, 0f, 1f, 1f)

    val easeOut = CubicBezierEasing(0f, 0f, 0.58f, 1f)

    val easeEasy = CubicBezierEasing(0.4f, 0f, 0.4f, 1f)

    private val easeAccelerate = CubicBezierEasing(0.8f, 0f, 0f, 1f)

    val easeEnter = CubicBezierEasing(0f, 0f, 0.1f, 1f)

    private val easeSharpIn = CubicBezierEasing(0.9f, 0f, 1f, 1f)

    private val easeOvershoot = CubicBezierEasing(0.45f, 1.45f, 0.65f, 1f)

    /**
     * Both control points lie on the diagonal, so output equals input.
     */
    val easeLinear = CubicBezierEasing(0f, 0f, 1f, 1f)
}
