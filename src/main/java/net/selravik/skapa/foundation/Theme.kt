/*
 * Builds the Compose theme. It picks light or dark colors, derives the body and heading typesets
 * from the font family, and builds a typography from those typesets and colors. It publishes these
 * values through MaterialTheme and through composition locals. The shorter overload takes
 * largeScreen from the device configuration.
 */
package net.selravik.skapa.foundation

import android.content.res.Configuration
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import app.font.notoIkeaLatin

@Composable
fun SkapaTheme(
    darkTheme: Boolean = false,
    fontFamily: FontFamily = notoIkeaLatin,
    largeScreen: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) SkapaDarkColors else skapaLightColors
    // The heading typeset needs the text color already chosen above and the largeScreen flag, so
    // colors must be resolved first.
    val typeset = SkapaTypesets(
        fontFamily,
        skapaBody(fontFamily),
        skapaHeading(fontFamily, largeScreen, colors.textAndIcon1),
    )
    val typography = skapaTypography(typeset, colors)
    MaterialTheme(colors = colors.palette, typography = typography) {
        // LocalContentAlpha is fixed at 1f, so content under this theme draws at full opacity.
        CompositionLocalProvider(
            LocalColors provides colors,
            LocalFontFamily provides fontFamily,
            LocalTypography provides typography,
            LocalTypeset provides typeset,
            LocalContentAlpha provides 1f,
            content = content,
        )
    }
}

@Composable
fun SkapaTheme(
    darkTheme: Boolean = false,
    fontFamily: FontFamily = notoIkeaLatin,
    content: @Composable () -> Unit,
) {
    SkapaTheme(darkTheme, fontFamily, isLargeScreen(), content)
}

// A large screen has a smallest width of at least 720dp and is held in landscape.
@Composable
private fun isLargeScreen(): Boolean {
    val configuration = LocalConfiguration.current
    // Both conditions must hold. For example, a device with a smallest width of 800dp held in
    // portrait gives false.
    return configuration.smallestScreenWidthDp >= 720 &&
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
