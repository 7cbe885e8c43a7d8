/*
 * Sample composables that demonstrate the checkbox components. One boolean state drives three
 * single checkboxes, and three tri-state checkboxes show fixed values. Two checkbox groups read
 * one remembered state list, and their change callbacks write updated items back into it.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Checkbox
import net.selravik.skapa.ui.components.CheckboxGroup
import net.selravik.skapa.ui.components.CheckboxGroupItem
import net.selravik.skapa.ui.components.CheckboxVariant
import net.selravik.skapa.ui.components.HelperText
import net.selravik.skapa.ui.components.HelperTextState

@Composable
internal fun CheckboxSample() {
    Column {
        // The one boolean is shared by all three checkboxes, so toggling any of them flips the
        // other two as well.
        var checkedState by remember { mutableStateOf(false) }
        Checkbox(
            checked = checkedState,
            onCheckedChange = { checkedState = it }
        )
        Checkbox(
            label = "Label that is longer so it requires a line break",
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            variant = CheckboxVariant.Emphasised
        )
        Checkbox(
            label = "Label",
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            helperText = "Helper text"
        )
    }
}

@Composable
internal fun TriStateCheckboxSample() {
    SkapaTheme {
        Surface {
            Column {
                // No change handler is passed to these three, and the sample never updates their
                // values.
                Checkbox(value = null, isIndeterminate = true)
                Checkbox(value = true)
                Checkbox(value = false)
            }
        }
    }
}

@Composable
internal fun CheckboxGroupSample() {
    // remember keeps the list across recompositions, and the state list lets assignments to its
    // elements trigger recomposition of the groups reading it.
    val items = remember {
        mutableStateListOf(
            CheckboxGroupItem(key = 1, label = "Option 1", checked = true),
            CheckboxGroupItem(key = 2, label = "Option 2"),
            CheckboxGroupItem(key = 3, label = "Option 3", enabled = false),
            CheckboxGroupItem(key = 4, label = "Option 4", checked = true)
        )
    }
    SkapaTheme {
        Surface {
            Column {
                // The item at the tapped index is replaced by a copy with the new checked flag.
                // For example, tapping Option 2 at index 1 stores a copy of it with checked set to
                // true.
                CheckboxGroup(
                    items = items,
                    modifier = Modifier.fillMaxWidth(),
                    label = "Checkbox group",
                    onCheckedChange = { index, item, checked ->
                        items[index] = item.copy(checked = checked)
                    }
                )
                // The helper text gets only fixed strings and a state, so it does not change when
                // items are checked.
                HelperText("Error message", HelperTextState.Error)

                Spacer(Modifier.height(Spacing.space100))

                // This second group shares the same items list, so a change in either group shows
                // in both.
                CheckboxGroup(
                    items = items,
                    modifier = Modifier.fillMaxWidth(),
                    label = "Checkbox group",
                    onCheckedChange = { index, item, checked ->
                        items[index] = item.copy(checked = checked)
                    }
                )
                HelperText("Message", HelperTextState.Regular)
            }
        }
    }
}
