/*
 * Stores one composable sample in a JVM field and hands it out through an accessor. The sample is
 * a column with a full-width neutral2 block of height Spacing.space1000, then a space200 gap, then
 * a paragraph of guidance text.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

internal object `ComposableSingletons$ExpanderSampleKt` {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Column {
            // A Spacer draws nothing of its own, so only the background colour makes this block
            // visible.
            Spacer(
                modifier = Modifier
                    .background(SkapaTheme.colors.neutral2)
                    .fillMaxWidth()
                    .height(Spacing.space1000),
            )
            Spacer(modifier = Modifier.height(Spacing.space200))
            Text("Paragraph expander CTAs should inherit their surrounding body text style. Use an underline and spacing to help them stand out.")
        }
    }

    /**
     * Returns the field's current value.
     */
    internal fun `getLambda-1`(): @Composable () -> Unit {
        return lambda1
    }
}
