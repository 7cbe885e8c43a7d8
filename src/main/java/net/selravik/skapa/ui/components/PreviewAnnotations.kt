package net.selravik.skapa.ui.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable in the light and the dark theme. */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewThemes

/** Previews a composable in the light and the dark theme. */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class SkapaTwoThemePreviews

/** Previews a composable on a background. */
@Preview(showBackground = true)
annotation class SkapaPreview

/** Previews a composable at the normal and at twice the font size. */
@Preview(name = "Font scale 1", fontScale = 1f)
@Preview(name = "Font scale 2", fontScale = 2f)
annotation class FontScalePreviews

/** Marks code that a coverage report leaves out (previews). */
@Retention(AnnotationRetention.BINARY)
annotation class ExcludeFromKoverReport
