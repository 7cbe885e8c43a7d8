/*
 * Previews of the Toggle component in its two forms, a text label and an icon, each fixed as
 * checked with a change handler that does nothing.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.Toggle

@Preview
@Composable
fun ToggleLabelSample() {
    SkapaTheme(isSystemInDarkTheme()) {
        Toggle(
            label = "Shuffle",
            checked = true,
            onCheckedChange = {}
        )
    }
}

@Preview
@Composable
fun ToggleIconSample() {
    // Unlike the label sample, no dark-theme flag is passed here, so the look rests on what
    // SkapaTheme does when called without arguments.
    SkapaTheme {
        Toggle(
            icon = Icons.Outlined.Settings,
            checked = true,
            onCheckedChange = {}
        )
    }
}
