/*
 * Cross-fades from the target's current drawable to the result drawable over durationMillis. It
 * then hands the combined drawable to the target's success or error callback.
 */
package ui.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.drawable.CrossfadeDrawable

/**
 * A [Transition] that animates between [TargetCallbacks.getDrawable] and [ImageResult.drawable].
 */
class DurationTransition(
    private val target: TargetCallbacks,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    override fun transition() {
        // The start drawable fades out unless the result is a success whose placeholder was
        // cached; for example, a cached-placeholder success gives fadeStart false.
        val transitionResult = CrossfadeDrawable(
            start = target.getDrawable(),
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = (result is SuccessResult && result.isPlaceholderCached)
                .not(),
            preferExactIntrinsicSize = preferExactIntrinsicSize,
        )
        if (result is SuccessResult) {
            target.onSuccess(transitionResult)
        } else if (result is ErrorResult) {
            target.onError(transitionResult)
        }
    }
}
