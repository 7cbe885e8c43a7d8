package net.selravik.skapa.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

@OptIn(ExperimentalMaterialApi::class)
class SheetState constructor(
    initialValue: SheetValue,
    animationSpec: AnimationSpec<Float>,
    confirmStateChange: (SheetValue) -> Boolean = SheetStateConfirmAll
) : SwipeableState<SheetValue>(
    initialValue = initialValue,
    animationSpec = animationSpec,
    confirmStateChange = confirmStateChange
) {
    /**
     * Exposed so callers can check a transition before starting it, as the dismiss action does
     * with Hidden.
     */
    val confirmStateChange: (SheetValue) -> Boolean = confirmStateChange

    /**
     * Whether the modal bottom sheet is visible.
     */
    public val isVisible: Boolean
        get() = !(currentValue === SheetValue.Hidden)

    /**
     * Show the bottom sheet with animation and suspend until it's shown.
     * @throws CancellationException if the animation is interrupted
     */
    public suspend fun show() {
        // Set before animating so the dialog is present for the whole show animation.
        currentDialogValue = SheetValue.Expanded
        animateTo(targetValue = SheetValue.Expanded)
    }

    /**
     * Hide the bottom sheet with animation and suspend until it's hidden.
     *
     * @throws CancellationException if the animation is interrupted
     */
    public suspend fun hide() {
        animateTo(targetValue = SheetValue.Hidden)
        // Ensure that the dialog will be hidden as the animation completes
        currentDialogValue = SheetValue.Hidden
    }

    /**
     * Tracks whether the dialog is present, separately from currentValue. It becomes Expanded
     * before the show animation starts, and Hidden only after the hide animation completes.
     */
    var currentDialogValue by mutableStateOf(initialValue)

    /**
     * Only currentValue is saved. On restore, currentDialogValue starts from that value and
     * anchors start empty again.
     */
    companion object {
        /**
         * The associated [Saver] to save [currentValue].
         */
        fun saver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (SheetValue) -> Boolean
        ): Saver<SheetState, *> = Saver(
            save = { it.currentValue },
            restore = { SheetState(it, animationSpec, confirmStateChange) }
        )
    }

    internal val nestedScrollConnection = PreUpPostDownNestedScrollConnection(this)

    internal var anchors: Map<Float, SheetValue> by mutableStateOf(emptyMap())
}
