/*
 * Renders a sample screen: a themed column with a heading, a group of six region radio buttons and
 * a full-width Continue button. Two remembered state values drive it. An integer index of the
 * chosen option is written by each radio button's click and compared by each button to decide
 * whether it is selected. A boolean flag is flipped by the Continue button and passed as its
 * loading argument, and any change recomposes the screen.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.selravik.ksa.tortalio.R

import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.IconPosition
import net.selravik.skapa.ui.components.Button
import net.selravik.skapa.ui.components.RadioButton
import net.selravik.skapa.ui.components.RadioButtonVariant

@Composable
internal fun RadioButtonSample() {
    // Starts at 0, so "Africa" is selected when the screen first appears. remember keeps the value
    // across recompositions. Each button compares it with a distinct index from 0 to 5, so exactly
    // one button is selected at a time.
    var selected by remember {
        mutableStateOf(0)
    }

    var loadingState by remember {
        mutableStateOf(false)
    }

    // The theme follows the system dark setting, which is read again on each composition.
    SkapaTheme(isSystemInDarkTheme()) {
        Column(
            Modifier
                .padding(Spacing.space125)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Spacing.space100),
        ) {
            Text(
                text = "Please select your region",
                style = SkapaTheme.typesets.heading.headingM,
            )

            // selectableGroup marks this column's children as one group of selectable items for
            // accessibility services.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .selectableGroup(),

            ) {
                // A click stores this button's own index. For example, tapping "Asia" sets
                // selected to 1, so after recomposition only that button's comparison is true.
                RadioButton(
                    label = "Africa",
                    onClick = { selected = 0 },
                    selected = selected == 0,
                    variant = RadioButtonVariant.Subtle,
                )
                RadioButton(
                    label = "Asia",
                    onClick = { selected = 1 },
                    selected = selected == 1,
                    variant = RadioButtonVariant.Subtle,
                )
                RadioButton(
                    label = "European Union",
                    onClick = { selected = 2 },
                    selected = selected == 2,
                    variant = RadioButtonVariant.Subtle,
                )
                RadioButton(
                    label = "North America",
                    onClick = { selected = 3 },
                    selected = selected == 3,
                    variant = RadioButtonVariant.Subtle,
                )
                RadioButton(
                    label = "South America",
                    onClick = { selected = 4 },
                    selected = selected == 4,
                    variant = RadioButtonVariant.Subtle,
                )
                RadioButton(
                    label = "United Kingdom",
                    onClick = { selected = 5 },
                    selected = selected == 5,
                    variant = RadioButtonVariant.Subtle,
                )
            }

            // Each click negates loadingState, so successive taps alternate it between true and
            // false, and nothing else resets it.
            Button(
                label = "Continue",
                modifier = Modifier.fillMaxWidth(),
                loading = loadingState,
                iconId = R.drawable.continue_icon,
                iconPosition = IconPosition.Horizontal.TRAILING,
                onClick = {
                    loadingState = !loadingState
                },
            )
        }
    }
}
