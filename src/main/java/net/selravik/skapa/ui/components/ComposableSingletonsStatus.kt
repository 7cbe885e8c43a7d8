/*
 * Holds one stored composable lambda that stacks Status indicators in a column spaced by
 * Spacing.space50. It covers the Low, Indeterminate, Unavailable and Available variants, entries
 * with and without a label, an enlarged font and a trailing dot beside a long label.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import net.selravik.skapa.foundation.Spacing

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsStatus {
    /**
     * Being a stored value, the lambda is built once and rendered wherever it is invoked inside a
     * composition; it keeps no state.
     */
    internal val lambda1: @Composable () -> Unit = {
        val verticalArrangement = Arrangement.spacedBy(Spacing.space50)
        Column(
            verticalArrangement = verticalArrangement,
        ) {
            // Shared by the two unlabelled entries and the "low Availability" entry, so changing
            // it changes all three.
            val variant = StatusVariant.Low

            Status(
                variant = variant,
            )
            Status(
                variant = variant,
            )
            // Only this entry overrides fontSize to 34.sp; the next entry is otherwise identical,
            // so the two can be compared at a glance.
            Status(
                label = "intermediate",
                variant = StatusVariant.Indeterminate,
                fontSize = 34.sp,
            )
            Status(
                label = "intermediate",
                variant = StatusVariant.Indeterminate,
            )
            Status(
                label = "low Availability",
                variant = variant,
            )
            Status(
                label = "unavailable",
                variant = StatusVariant.Unavailable,
            )
            // Shared by the last three entries.
            val variant2 = StatusVariant.Available
            Status(
                label = "available",
                variant = variant2,
            )
            Status(
                label = "Available",
                variant = variant2,
            )
            // A label far longer than one line, with the dot moved after the text, shows how the
            // trailing layout handles wrapping.
            Status(
                label = "lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                variant = variant2,
                dotPosition = StatusPosition.TRAILING,
            )
        }
    }
}
