/*
 * Defines two sample composables. The first applies SkapaTheme according to the system dark-mode
 * setting and sets up remembered selection indexes and a pixel offset taken from the screen width.
 * The second fills its space with a neutral-coloured box with centred heading text.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme

@Composable
internal fun DualButtonSample() {
  SkapaTheme(isSystemInDarkTheme()) {
        val density = LocalDensity.current
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        // Variable to manage selected Item
        var selected by remember { mutableStateOf(0) }
        // Each index starts at 0, and remember keeps it across recompositions.
        var selectedNew by remember { mutableStateOf(0) }
        var selectedTriple by remember { mutableStateOf(0) }
        // The offset is half the screen width in pixels: a 400 dp screen at density 2.0 gives 200
        // dp, which is 400 px. Because the value is computed inside remember without keys, it is
        // set only on first composition.
        val currentSelectedItemOffset by remember {
            mutableStateOf(
                with(density) {
                    (screenWidth / 2).toPx()
                }
            )
        }
    }
}
@Composable
internal fun GoogleMapsPlaceholder(){
    // The box takes all the space its parent allows, and its content is centred in it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SkapaTheme.colors.neutral3),
        contentAlignment = Alignment.Center
    ){
        Text(text = "Pretend this is a map", style = SkapaTheme.typesets.heading.headingM)
    }
}
