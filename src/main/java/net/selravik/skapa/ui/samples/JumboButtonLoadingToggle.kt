/*
 * Each call to invoke flips the shared MutableState boolean, so every reader of that state sees it
 * toggled.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.runtime.MutableState

internal class JumboButtonLoadingToggle(private val loadingState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        loadingState.value = !loadingState.value
    }
}
