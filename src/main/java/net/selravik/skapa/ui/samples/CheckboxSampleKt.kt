/*
 * Builds one composable sample: a Column of three TriStateCheckbox calls that all read and write
 * the same saved ToggleableState. A change from any of them updates that state, so all three
 * recompose together and show the same value.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.state.ToggleableState
import net.selravik.skapa.ui.components.TriStateCheckbox

internal object `ComposableSingletons$CheckboxSampleKt` {
    @JvmField
    val `CheckboxSampleKt$lambda_1`: @Composable () -> Unit = {
        Column {
            // One state shared by all three checkboxes
            val toggleState = rememberSaveable { mutableStateOf(ToggleableState.Indeterminate) }
            TriStateCheckbox(
                "Indeterminate",
                toggleState.value,
                onStateChange = remember<(ToggleableState) -> Unit>(toggleState) { { toggleState.value = it } }
            )
            TriStateCheckbox(
                "Label that is longer so it requires a line break",
                toggleState.value,
                onStateChange = remember<(ToggleableState) -> Unit>(toggleState) { { toggleState.value = it } }
            )
            // Same state again, shown with error styling and helper text.
            TriStateCheckbox(
                "Indeterminate",
                toggleState.value,
                error = true,
                helperText = "Helper text",
                onStateChange = remember<(ToggleableState) -> Unit>(toggleState) { { toggleState.value = it } }
            )
        }
    }

    internal fun `getLambda-1`(): @Composable () -> Unit {
        return `CheckboxSampleKt$lambda_1`
    }
}
