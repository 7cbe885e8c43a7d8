package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Button
import net.selravik.skapa.ui.components.ButtonSize
import net.selravik.skapa.ui.components.ButtonVariant
import net.selravik.skapa.ui.components.HelperText
import net.selravik.skapa.ui.components.HelperTextState
import net.selravik.skapa.ui.components.RadioButton
import net.selravik.skapa.ui.components.RadioButtonVariant

/**
 * A sample demonstrating the use of HelperText with RadioButtons in a validation scenario.
 * 
 * This example shows how to use a group of RadioButtons combined with a HelperText
 * to provide selection guidance and handle validation errors.
 * The buttons below the HelperText either validate the selection or clear it
 * by resetting the state.
 */
@Composable
internal fun HelperTextSample() {
    // Each id is paired with its label, for example 1 to "Item 1". The id, not the label, is what
    // selection compares.
    val items = (0..2).map { it to "Item $it" }
    // Null means nothing is chosen. Otherwise it holds one of the ids 0 to 2, kept across
    // configuration changes by rememberSaveable.
    var selectedId: Int? by rememberSaveable { mutableStateOf(null) }
    var helperState by rememberSaveable { mutableStateOf(HelperTextState.Regular) }

    val helperText =
        when (helperState) {
            HelperTextState.Regular -> "Select an item"

            HelperTextState.Success -> "All good"

            HelperTextState.Error -> "You need to select an option"
        }

    fun selectItem(id: Int) {
        selectedId = id
        // This clears error state when user selects something
        if (helperState == HelperTextState.Error) {
            // Selecting after an error moves straight to Success rather than back to Regular;
            // selecting from Regular or Success leaves the state as it is.
            helperState = HelperTextState.Success
        }
    }

    // Explicit validation trigger (e.g., form submission)
    fun submitForm() {
        // Show error when no item is selected
        if (selectedId == null) {
            // A submit with an item already chosen changes nothing, so the state stays Regular or
            // Success and Submit never sets Success itself.
            helperState = HelperTextState.Error
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.space100),
        verticalArrangement = Arrangement.spacedBy(Spacing.space50),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .selectableGroup()
                // These semantics describe the group so the helper text is seen once by TalkBack.
                // clearAndSetSemantics removes the helper text from merged semantics so it is not
                // announced again on focus.
                .semantics(mergeDescendants = false) {
                    // The error is attached only in the Error state, so the group is marked
                    // invalid only while "You need to select an option" is shown.
                    if (helperState == HelperTextState.Error) {
                        error(helperText)
                    }
                    // This mirrors the visible helper text, so the group is described by whichever
                    // of the three messages is current.
                    contentDescription = helperText
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            items.forEach { (id, label) ->
                val selected = selectedId == id
                RadioButton(
                    label = label,
                    selected = selected,
                    variant = RadioButtonVariant.Subtle,
                    onClick = { selectItem(id) }
                )
            }
        }

        // HelperText is a visual-only description of the selection state. Because there is no
        // semantics need here, we clear its semantics node entirely, preventing it from being
        // focused separately or contributing a second announcement to TalkBack in addition to
        // the group's content description above.
        HelperText(
            label = helperText,
            state = helperState,
            modifier = Modifier.clearAndSetSemantics { }
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.space50),
            verticalAlignment = Alignment.Top
        ) {
            Button(
                label = "Submit",
                size = ButtonSize.Small,
                onClick = ::submitForm
            )
            // Both values are reset together so the helper text returns to "Select an item" with
            // no selection.
            Button(
                label = "Clear",
                variant = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                onClick = {
                    selectedId = null
                    helperState = HelperTextState.Regular
                }
            )
        }
    }
}
