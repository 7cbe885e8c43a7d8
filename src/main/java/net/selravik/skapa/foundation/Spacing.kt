/*
 * Fixed spacing steps in density-independent pixels, read directly for padding and gaps.
 */
package net.selravik.skapa.foundation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Spacing {
    /**
     * Public steps follow suffix ÷ 100 × 16 dp; for example, space250 is 2.5 × 16 = 40 dp.
     */
    val space25: Dp = 4.dp
    val space50: Dp = 8.dp
    val space75: Dp = 12.dp
    val space100: Dp = 16.dp
    val space125: Dp = 20.dp
    val space150: Dp = 24.dp
    val space200: Dp = 32.dp
    val space250: Dp = 40.dp
    val space300: Dp = 48.dp
    val space400: Dp = 64.dp
    private val space88: Dp = 88.dp
    val space750: Dp = 120.dp
    val space1000: Dp = 160.dp
    val space1350: Dp = 216.dp
}
