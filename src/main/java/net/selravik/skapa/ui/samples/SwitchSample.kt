/*
 * Previews of the Switch component: one sample holds its own checked state and flips on each
 * change, and one fixed, labelled sample is drawn inside the theme that follows the system dark
 * setting.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.Switch

@Composable
@Preview
fun SwitchSample() {
    // The value survives configuration changes, and writing the callback's value back here is what
    // makes the switch redraw flipped.
    var state by rememberSaveable { mutableStateOf(true) }
    Switch(
        checked = state,
        onCheckedChange = { state = it }
    )
}

@Preview
@Composable
fun SwitchSampleWithLabel() {
    SkapaTheme(isSystemInDarkTheme()) {
        Switch(
            checked = true,
            label = "Private mode",
            onCheckedChange = {}
        )
    }
}
