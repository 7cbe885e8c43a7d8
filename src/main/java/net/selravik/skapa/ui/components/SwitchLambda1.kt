/*
 * Renders a column of Switch rows in the Emphasised and Subtle variants, padded and spaced by one
 * 8.dp value. The first three rows read and write a single rememberSaveable boolean, which starts
 * as true and is kept across activity recreation. The remaining four are disabled and show both
 * checked values for each variant.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress(
    "ktlint:standard:function-signature",
    "ktlint:standard:function-naming",
)
internal object SwitchLambda1 {
    @Composable
    operator fun invoke() {
        // The same 8.dp sets both the outer padding and the gap between rows, so changing it
        // changes both.
        val spacing = 8.dp

        val verticalArrangement = Arrangement.spacedBy(spacing)
        Column(
            modifier = Modifier.padding(spacing),
            verticalArrangement = verticalArrangement,
        ) {
            // All switches in the preview share one saveable checked state
            var state by rememberSaveable { mutableStateOf(true) }

            // Only the first three switches read state, so toggling any of them flips all three
            // together.
            Switch(
                label = "Switch Label",
                checked = state,
                variant = SwitchVariant.Emphasised,
                onCheckedChange = { state = it },
            )

            Switch(
                label = "Switch Label",
                checked = state,
                variant = SwitchVariant.Subtle,
                onCheckedChange = { state = it },
            )

            // A label longer than one line shows how the row lays out wrapped text.
            Switch(
                label = "When a Switch label exceeds one line the text overflows onto a second",
                checked = state,
                variant = SwitchVariant.Subtle,
                onCheckedChange = { state = it },
            )

            // From here on, checked is a literal rather than state, so these disabled rows keep
            // the same look whatever the live switches do; each variant appears once checked and
            // once unchecked.
            Switch(
                checked = true,
                enabled = false,
                variant = SwitchVariant.Emphasised,
                onCheckedChange = { state = it },
            )

            Switch(
                checked = false,
                enabled = false,
                variant = SwitchVariant.Emphasised,
                onCheckedChange = { state = it },
            )

            Switch(
                checked = true,
                enabled = false,
                variant = SwitchVariant.Subtle,
                onCheckedChange = { state = it },
            )

            Switch(
                checked = false,
                enabled = false,
                variant = SwitchVariant.Subtle,
                onCheckedChange = { state = it },
            )
        }
    }
}
