package sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Component sizes of the design system: icon, button heights (X-small to medium) and the label
 * font sizes that go with them.
 */
object SkapaSizes {
    val iconSize: Dp = 24.dp
    val buttonHeightXSmall: Dp = 32.dp
    val buttonHeightSmall: Dp = 40.dp
    val buttonHeightMedium: Dp = 56.dp
    val fontSizeSmall: TextUnit = 12.sp
    val fontSizeMedium: TextUnit = 14.sp
}
