/*
 * Delivers an image result straight to the target with no animation: success drawables go to
 * onSuccess and error drawables to onError. Its factory serves as
 * Transition.TransitionFactory.DEFAULT_FACTORY.
 */
package ui.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class ResultTransition(
    private val target: TargetCallbacks,
    private val result: ImageResult,
) : Transition {

    override fun transition() {
        if (result is SuccessResult) {
            target.onSuccess(result.drawable)
        } else if (result is ErrorResult) {
            target.onError(result.drawable)
        }
    }

    class ResultTransitionFactory : Transition.TransitionFactory {
        override fun create(target: TargetCallbacks, result: ImageResult): Transition {
            return ResultTransition(target, result)
        }

        /**
         * Every instance equals every other and shares the class's hash code, which keeps equals
         * and hashCode consistent for this stateless factory.
         */
        override fun equals(other: Any?): Boolean {
            return other is ResultTransitionFactory
        }

        override fun hashCode(): Int {
            return ResultTransitionFactory::class.java.hashCode()
        }
    }
}
