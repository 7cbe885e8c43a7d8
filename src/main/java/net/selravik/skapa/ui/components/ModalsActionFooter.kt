/*
 * Lays out a modal footer's primary button and optional secondary button, either stacked in a
 * column or side by side in a row. Padding and gap both come from the style picked for the
 * alignment, so the two layouts can be spaced differently.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ModalsActionFooter(
    alignment: ModalFooterButtonAlignment = ModalFooterButtonAlignment.SideBySide,
    primaryButton: @Composable () -> Unit,
    secondaryButton: (@Composable () -> Unit)? = null,
) {
    val style = ModalsActionFooterProp.style(alignment)
    val modifier = Modifier
        .fillMaxWidth()
        .padding(style.paddingValues)

    // Only Stacked takes the column path; any other alignment value falls through to the row.
    if (alignment == ModalFooterButtonAlignment.Stacked) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(style.spacing),
            horizontalAlignment = Alignment.Start,
        ) {
            primaryButton()
            secondaryButton?.invoke()
        }
    } else {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(style.spacing),
            verticalAlignment = Alignment.Top,
        ) {
            // Secondary sits left of primary. When it is present, each box has weight 1f, so the
            // two split the width equally; without it, primary fills the row.
            if (secondaryButton != null) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    secondaryButton()
                }
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                primaryButton()
            }
        }
    }
}
