/*
 * Preview that draws two checkbox groups from one shared state list, each followed by helper text.
 * A tap in either group writes an updated item back into that list, so both groups recompose and
 * always show the same checked states.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.Spacing

internal class CheckboxGroupPreviewContent(
    private val items: SnapshotStateList<CheckboxGroupItem<Int>>
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier
        val arrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        Column(modifier, arrangement, horizontalAlignment) {
            val modifier2 = modifier.fillMaxWidth()
            // remember is keyed on the list, so the same callback instance is kept across
            // recompositions and rebuilt only when a different list is passed.
            val firstChange = remember(items) { CheckboxGroupPreviewFirstChange(items) }
            CheckboxGroup(
                items,
                modifier2,
                "Checkbox group",
                onCheckedChange = firstChange
            )
            // Error-state helper text placed directly under the first group.
            HelperText("Error message", HelperTextState.Error)
            // The spacer starts from the bare Modifier, so only the space100 height applies,
            // separating the first group's text from the second group.
            Spacer(modifier.height(Spacing.space100))
            val modifier3 = modifier.fillMaxWidth()
            // This callback holds the same list as the first one, so toggles from either group
            // update shared state.
            val secondChange = remember(items) { CheckboxGroupPreviewSecondChange(items) }
            CheckboxGroup(
                items,
                modifier3,
                "Checkbox group",
                onCheckedChange = secondChange
            )
            // Regular-state helper text under the second group, for comparison with the error one.
            HelperText("Message", HelperTextState.Regular)
        }
    }
}
