/*
 * Derives jumbo button styling from the emphasised medium button tokens, overriding only the shape
 * and corner sizes, and exposes a fixed height, padding, icon and icon box size.
 */
package net.selravik.skapa.ui.components

import com.selravik.ksa.tortalio.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.Spacing
import sizes.SkapaSizes

object JumboButtonProps {
    internal val buttonHeight = 120.dp
    internal val buttonPadding = Spacing.space150
    internal val icon = R.drawable.jumboButtonIcon
    internal val iconSize = 24.dp
    /**
     * The icon box takes the small button height, while the icon itself is a fixed 24dp.
     */
    internal val iconBoxSize = SkapaSizes.buttonHeightSmall

    @Composable
    fun componentStyle(isCircular: Boolean): JumboButtonStyle {
        val style = ButtonTokens.componentStyle(variant = ButtonVariant.Emphasised, size = ButtonSize.Medium)
        return JumboButtonStyle(
            colors = style.colors,
            sizes = style.sizes,
            loadingAnimationType = style.loadingAnimationType,
            shape =
                if (isCircular) {
                    RectangleShape
                } else {
                    RoundedCornerShape(4.dp)
                },
            cornerSize = if (isCircular) 0.dp else 4.dp,
            focusedCornerSize = if (isCircular) 0.dp else 8.dp,
        )
    }
}
