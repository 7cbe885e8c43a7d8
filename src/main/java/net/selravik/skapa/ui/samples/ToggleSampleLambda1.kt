/*
 * Builds a sample column of four label toggles that all read and write one remembered integer, so
 * picking an item in any row changes the selection shown by every row. Each row's onItemSelected
 * passes the picked value to setSelectedLabel, and that state write recomposes the column. The
 * first two rows differ only in their item list, and the last two repeat those lists with
 * dividerParts set to true.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import net.selravik.skapa.ui.components.ToggleIconItem
import net.selravik.skapa.ui.components.ToggleWithLabel

internal object ToggleSampleLambda1 {
    val block: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // One selection shared by all four toggles
            val selectedLabel = remember { mutableStateOf(0) }
            // Holds two text items, both enabled.
            val labelListThree: List<ToggleIconItem> =
                listOf(
                    ToggleIconItem.Text(
                        label = "Label",
                        enabled = true
                    ),
                    ToggleIconItem.Text(
                        label = "Label",
                        enabled = true
                    )
                )
            // Holds three text items; the third is built with enabled = false.
            val labelListFour: List<ToggleIconItem> =
                listOf(
                    ToggleIconItem.Text(
                        label = "Label",
                        enabled = true
                    ),
                    ToggleIconItem.Text(
                        label = "Label",
                        enabled = true
                    ),
                    ToggleIconItem.Text(
                        label = "Label",
                        enabled = false
                    )
                )
            // component1() reads the state's current value during composition, so this read is
            // what makes later writes recompose the rows.
            ToggleWithLabel(
                items = labelListThree,
                selectedFlags = selectedLabel.component1(),
                onItemSelected = { value -> setSelectedLabel(selectedLabel, value) }
            )
            ToggleWithLabel(
                items = labelListFour,
                selectedFlags = selectedLabel.component1(),
                onItemSelected = { value -> setSelectedLabel(selectedLabel, value) }
            )
            // Same items and state as the first row; only dividerParts changes the look.
            ToggleWithLabel(
                items = labelListThree,
                selectedFlags = selectedLabel.component1(),
                onItemSelected = { value -> setSelectedLabel(selectedLabel, value) },
                dividerParts = true
            )
            ToggleWithLabel(
                items = labelListFour,
                selectedFlags = selectedLabel.component1(),
                onItemSelected = { value -> setSelectedLabel(selectedLabel, value) },
                dividerParts = true
            )
        }
    }

    /**
     * Writes the picked value into the shared state. Every row reads this state, so picking 1 in
     * any row makes all four rows show 1 as selected.
     */
    internal fun setSelectedLabel(selectedLabel: MutableState<Int>, value: Int) {
        selectedLabel.value = value
    }
}
