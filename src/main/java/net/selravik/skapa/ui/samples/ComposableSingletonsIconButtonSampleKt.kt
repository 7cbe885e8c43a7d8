/*
 * Stores one composable sample in a JVM field and hands it out through an accessor. The sample is
 * a padded neutral3 row with a heading and a description on the left and a small primary icon
 * button on the right. The button's loading flag is read from remembered state, and each click
 * flips that state. The resulting recomposition switches the button between loading and idle on
 * every tap.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.IconButton
import net.selravik.skapa.ui.components.IconButtonSize
import net.selravik.skapa.ui.components.IconButtonVariant

internal object `ComposableSingletons$IconButtonSampleKt` {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        var loadingState by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(SkapaTheme.colors.neutral3)
                .padding(Spacing.space100),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the button leaves free, so long text
            // wraps instead of pushing the button out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.space50),
            ) {
                Text("Show availability", style = SkapaTheme.typesets.heading.headingS)
                Text(
                    "Select warehouse or post-number to see what is in stock",
                    style = SkapaTheme.typesets.body.bodyS,
                )
            }
            IconButton(
                R.drawable.availability,
                "",
                variant = IconButtonVariant.Primary,
                size = IconButtonSize.Small,
                loading = loadingState,
            ) {
                // Writing the remembered state triggers recomposition, which passes the new value
                // to loading. Because the state is remembered, the flipped value persists across
                // recompositions.
                loadingState = !loadingState
            }
        }
    }

    internal fun `getLambda-1`(): @Composable () -> Unit {
        return lambda1
    }
}
