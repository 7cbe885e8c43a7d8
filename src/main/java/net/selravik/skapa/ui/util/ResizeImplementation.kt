/*
 * Press indication that shrinks the drawn content. resize swaps in a fresh deferred and launches
 * an animation from scale 1 to resizeFactor. The animation then waits for that deferred and scales
 * back to 1. reset, onForgotten and onAbandoned complete the deferred, which lets the animation
 * return. drawIndication reads the current scale on every draw and scales the content about its
 * centre.
 */
@file:Suppress("DEPRECATION_ERROR")

package net.selravik.skapa.ui.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.IndicationInstance
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.selravik.skapa.ui.motion.PressMotionSpecs

internal class ResizeImplementation(
    private val resizeFactor: Float = 0.97f,
    private val animationSpec: AnimationSpec<Float> = PressMotionSpecs.pressAnimationSpec,
) : IndicationInstance, RememberObserver {
    private val scale: Animatable<Float, AnimationVector1D> = Animatable(initialValue = 1f)
    /**
     * Replaced on each press; completing it is the signal that the press ended.
     */
    private var pressCompletion: CompletableDeferred<Unit> = CompletableDeferred()

    private suspend fun animate() {
        scale.animateTo(targetValue = resizeFactor, animationSpec = animationSpec)
        // The field is read when this line runs, so a resize during the shrink makes it wait on
        // the newer deferred.
        pressCompletion.await() // suspends until the press is finished
        scale.animateTo(targetValue = 1f, animationSpec = animationSpec)
    }

    override fun ContentDrawScope.drawIndication() {
        val scale = scale.value
        val center = center
        val originalSize = drawContext.size
        // Save and restore keep the scale to this content only, not to later drawing.
        drawContext.canvas.save()
        drawContext.transform.scale(scale, scale, center)
        drawContent()
        drawContext.canvas.restore()
        drawContext.size = originalSize
    }

    override fun onRemembered() {}

    override fun onAbandoned() {
        pressCompletion.complete(Unit)
    }

    override fun onForgotten() {
        pressCompletion.complete(Unit)
    }

    /**
     * Completing an already completed deferred has no effect, so repeated resets are harmless.
     */
    fun reset(scope: CoroutineScope) {
        scope.launch {
            pressCompletion.complete(Unit)
        }
    }

    fun resize(scope: CoroutineScope) {
        // Must be replaced before launching, or animate would find the old, possibly completed
        // deferred and spring back at once.
        pressCompletion = CompletableDeferred()
        scope.launch {
            animate()
        }
    }

}
