/*
 * Shows a sample column of Switch components in the Emphasised and Subtle variants. Three labelled
 * switches are bound to a single saved Boolean, and four disabled unlabelled switches have fixed
 * checked values that cover both variants in both positions.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import net.selravik.skapa.ui.components.Switch
import net.selravik.skapa.ui.components.SwitchVariant

object `ComposableSingletons$SwitchSampleKt` {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = 67753764,
        tracked = false,
        block = @Composable {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                val spaceLabel = "Switch Label"
                // rememberSaveable keeps the value across recreation and starts it at true, so all
                // three labelled switches begin checked; because they share it, toggling any one
                // flips all three.
                var state by rememberSaveable {
                    mutableStateOf(true)
                }
                // secondary holds the Emphasised variant and variant the Subtle one; both are
                // reused by the disabled switches below.
                val secondary = SwitchVariant.Emphasised
                Switch(
                    label = spaceLabel,
                    onCheckedChange = { state = it },
                    checked = state,
                    variant = secondary,
                )
                val variant = SwitchVariant.Subtle
                Switch(
                    label = spaceLabel,
                    onCheckedChange = { state = it },
                    checked = state,
                    variant = variant,
                )
                // Same state and variant as the previous switch, with a long label to show
                // wrapping.
                Switch(
                    label = "When a Switch label exceeds one line the text overflows onto a second",
                    onCheckedChange = { state = it },
                    checked = state,
                    variant = variant,
                )
                // Unlabelled switches with fixed checked values
                Switch(
                    onCheckedChange = { state = it },
                    checked = true,
                    enabled = false,
                    variant = secondary,
                )
                // checked is a constant here, so any write to state through this callback changes
                // only the three labelled switches, never this one.
                Switch(
                    onCheckedChange = { state = it },
                    checked = false,
                    enabled = false,
                    variant = secondary,
                )
                Switch(
                    onCheckedChange = { state = it },
                    checked = true,
                    enabled = false,
                    variant = variant,
                )
                Switch(
                    onCheckedChange = { state = it },
                    checked = false,
                    enabled = false,
                    variant = variant,
                )
            }
        },
    ) as @Composable () -> Unit
}
