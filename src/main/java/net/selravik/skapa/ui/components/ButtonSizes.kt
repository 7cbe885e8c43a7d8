/*
 * Button heights: medium and small come from SkapaSizes, extra-small is fixed at 32 dp.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.unit.dp
import sizes.SkapaSizes

internal object ButtonSizes {
    val mediumSize = SkapaSizes.buttonHeightMedium
    val smallSize = SkapaSizes.buttonHeightSmall
    val xSmallSize = 32.dp
}
