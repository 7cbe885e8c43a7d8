/*
 * Callback inverting the held loadingState per call.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.MutableState

internal class IconButtonToggle2(
        private val loadingState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val loadingState = loadingState

        // Two calls restore the start: false, true, false.
        loadingState.value = !loadingState.value
    }
}
