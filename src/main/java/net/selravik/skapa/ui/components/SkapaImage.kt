package net.selravik.skapa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.tooling.preview.Preview
import net.selravik.skapa.foundation.SkapaTheme

/**
 * Preview of an image inside the Skapa theme, following the system dark mode setting.
 */
@Preview(name = "skapaImage", showBackground = true)
@Composable
public fun SkapaImagePreview() {
    // The theme follows the device dark mode setting, so the preview renders with light or dark
    // colours to match it.
    SkapaTheme(darkTheme = isSystemInDarkTheme()) {
        Image(
            painter = ColorPainter(Color(0xFFD9D9D9)),
            contentDescription = "Placeholder image",
        )
    }
}
