package ui.transition

import coil.request.ImageResult

interface Transition {
    /** Transitions from [TargetCallbacks.getDrawable] to [ImageResult.drawable]. */
    fun transition()

    /** Create [Transition] instances. */
    fun interface TransitionFactory {
        /**
         * Create a [Transition].
         *
         * @param target The target for this request.
         * @param result The [ImageResult] for this request.
         */
        fun create(target: TargetCallbacks, result: ImageResult): Transition

        // @JvmField exposes DEFAULT_FACTORY to Java as a plain static field, with no getter or
        // Companion access.
        companion object {
            @JvmField
            val DEFAULT_FACTORY: TransitionFactory = ResultTransition.ResultTransitionFactory()
        }
    }
}
