package net.selravik.skapa.ui.components

import androidx.compose.runtime.MutableState

/**
 * The shared checked-change handler of the checkbox preview: it stores the new value in the
 * captured state.
 */
internal object `ComposableSingletons$CheckboxKt$1` {
    fun `invoke$lambda$6$lambda$2`(state: MutableState<Boolean>, checked: Boolean) {
        state.value = checked
    }
}
