/*
 * Fixed text sizes in scaled pixels, rising from 11 to 80 sp, read directly when building text
 * styles.
 */
package net.selravik.skapa.foundation

import androidx.compose.ui.unit.sp

object FontSizes {
    /**
     * The name suffix only orders the steps; it is not the sp value.
     */
    val fontSize25 = 11.sp
    val fontSize50 = 12.sp
    val fontSize75 = 14.sp
    val fontSize100 = 16.sp
    val fontSize200 = 18.sp
    val fontSize300 = 20.sp
    val fontSize400 = 22.sp
    val fontSize500 = 24.sp
    val fontSize600 = 28.sp
    val fontSize700 = 32.sp
    val fontSize800 = 36.sp
    val fontSize900 = 40.sp
    val fontSize1000 = 46.sp
    val fontSize1100 = 50.sp
    val fontSize1200 = 56.sp
    val fontSize1300 = 64.sp
    val fontSize1400 = 72.sp
    val fontSize1500 = 80.sp
}
