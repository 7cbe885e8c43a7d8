package net.selravik.skapa.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * Named text styles taken from the current typesets, for texts that name a style rather than a
 * typeset entry.
 */
object SkapaTextStyle {
    /** Regular-weight large body text. */
    val textStyleRegularBodyL: TextStyle
        @Composable @ReadOnlyComposable get() = SkapaTheme.typesets.body.bodyL
}
