package sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.FontSizes

/**
 * Shared component sizes: the icon size, the three button heights and the two label font sizes.
 */
object SkapaSizes {
    val iconSize: Dp = 24.dp
    val buttonHeightMedium: Dp = 48.dp
    val buttonHeightSmall: Dp = 40.dp
    val buttonHeightXSmall: Dp = 32.dp
    val fontSizeMedium: TextUnit = FontSizes.fontSize100
    val fontSizeSmall: TextUnit = FontSizes.fontSize75
}
