/*
 * Builds the one ToastStyle used by toasts, passing nine values by position: the bodyM typeset, a
 * bold variant of it, an icon tint, transparent text-button colors, the elevation3 color, a small
 * corner radius, two paddings and a fixed 48dp. Most values follow SkapaTheme. The bold text color
 * and the button content color come from SkapaDarkColors, so they stay the same under any theme.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaDarkColors

/** Helper class to modify toast properties. */
internal object ToastProps {

    val actionSize: Dp = 40.dp

    @Composable
    fun style(): ToastStyle {
        // Passed unchanged as the first argument. The bold style below starts from the same
        // typeset.
        val bodyM = SkapaTheme.typesets.body.bodyM
        // Bold text in the dark palette's informative color. It is taken from SkapaDarkColors
        // directly, so it does not follow the current theme.
        val textStyle = SkapaTheme.typesets.body.bodyM
            .copy(fontWeight = FontWeight.W700)
            .copy(color = SkapaDarkColors.semanticInformative)

        val iconTint = SkapaTheme.colors.staticWhite

        // With the background transparent, only the content color shows, and it matches the bold
        // text color.
        val buttonColors = ButtonDefaults.textButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = SkapaDarkColors.semanticInformative
        )

        // The first padding is start space150, top space50 and end space25, with bottom left at
        // PaddingValues' default of 0dp. The second adds space25 on each horizontal side only.
        return ToastStyle(
            bodyM,
            textStyle,
            iconTint,
            buttonColors,
            SkapaTheme.colors.elevation3,
            SkapaShapes.radiusS,
            PaddingValues(
                start = Spacing.space150,
                top = Spacing.space50,
                end = Spacing.space25
            ),
            PaddingValues(horizontal = Spacing.space25),
            48.dp,
        )
    }
}
